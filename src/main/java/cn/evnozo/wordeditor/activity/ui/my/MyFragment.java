/*
 * Builds the account page: it inflates fragment_my, binds its views, and then fills them from
 * local login state and from several remote config lookups. onCreateView runs initView, initData
 * and initListen in that order, because both initData and the listeners use the TextViews that
 * initView looks up. Each config request is asynchronous. Its callback writes a shared field
 * (wxQun, qqQun, couponText), a preference, or a view's visibility, and the click handlers read
 * those values later, so a tap uses whatever the field holds at that moment. The login screen is
 * started for result with request code 2457, and the token it returns is stored in
 * onActivityResult, which Android calls before the onResume that then refetches the user info.
 */
package cn.evnozo.wordeditor.activity.ui.my;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.BuildConfig;
import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.CouponActivity;
import cn.evnozo.wordeditor.activity.FrequentlyActivity;
import cn.evnozo.wordeditor.activity.ProblemFeebackActivity;
import cn.evnozo.wordeditor.activity.SettingActivity;
import cn.evnozo.wordeditor.activity.VipActivity;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.auth.LoginWidget;
import cn.evnozo.wordeditor.http.request.ConfigListReq;
import cn.evnozo.wordeditor.http.response.ConfigListResp;
import cn.evnozo.wordeditor.pay.PayConfig;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.SpUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kongzue.dialog.v2.TipDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

public class MyFragment extends Fragment {
    private static final String TAG = "MyFragment";

    @BindView(R.id.iv_header_img)
    protected ImageView iv_header_img;
    @BindView(R.id.tv_user_name)
    protected TextView tv_user_name;
    @BindView(R.id.iv_vip)
    protected ImageView iv_vip;
    @BindView(R.id.text_vip)
    protected TextView text_vip;
    @BindView(R.id.bt_vip)
    protected Button bt_vip;
    @BindView(R.id.lly_vip)
    protected LinearLayout lly_vip;

    @BindView(R.id.lly_coupon_center)
    protected LinearLayout lly_coupon_center;
    @BindView(R.id.iv_coupon_center)
    protected View iv_coupon_center;
    @BindView(R.id.tv_about_contact_email)
    protected TextView tv_contact_email;
    @BindView(R.id.tv_about_contact_qq)
    protected TextView tv_contact_qq;


    private TextView tvZskf;
    private TextView tvCjwt;
    private TextView tvIdea;
    private LinearLayout llQq;
    /**
     * wxQun is filled only by getWxQun's callback, and getWxQun runs only when payment is open.
     * While it is null or empty, setVipUri falls back to its fixed link.
     */
    private String wxQun;
    private String qqQun;

    /**
     * Starts as an empty string so CouponActivity never receives a null sourceDesc. It is replaced
     * only when the coupon config's remark has non-blank text.
     */
    private String couponText = "";

    LoginWidget.LoginCallback callback = new LoginWidget.LoginCallback() {
        @Override
        public void onLogin(String userName, String headUrl) {
            updateLoginView(userName, headUrl);
        }

        @Override
        public void onLogout() {
            updateLogoutView();
        }
    };

    /**
     * ButterKnife.bind must run before initData, because initData sets the visibility of lly_vip,
     * which only the binding fills in.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        //子布局的初始化可以写在这里
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view) {
        tvZskf = view.findViewById(R.id.tv_zskf);
        tvCjwt = view.findViewById(R.id.tv_cjwt);
        tvIdea = view.findViewById(R.id.tv_idea);
        llQq = view.findViewById(R.id.ll_qq);
    }

    private void initListen() {
        // 前往QQ群 聊
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // qqQun stays null until the getQqQun request succeeds; a tap before that does nothing.
                 if (qqQun != null) joinQQGroup(qqQun);
            }
        });
        // 联系专属客服
       tvZskf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes wxQun as it stands at tap time. Before getWxQun's reply arrives, or when
                // payment is off, this is null and setVipUri uses its fallback link.
                setVipUri(wxQun);
            }
         });
        // 常见问题
        tvCjwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrequently();
            }
        });
        // 意见反馈
        tvIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate();
            }
        });


    }

    /**
     * Builds the join URI by appending key, unencoded, to a fixed prefix, and returns true when an
     * activity was started. If no installed app handles the URI, startActivity throws, the user
     * sees a tip, and the method returns false.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            TipDialog.show(requireActivity(),"未安装手Q或安装的版本不支持", 1, 1);
            return false;
        }
    }

    /*
    *  常见问题
    */
    private void setFrequently() {
        try {
            // Both branches open FrequentlyActivity and differ only in the frequentlyBoole extra.
            // That extra is true once the "frequently" preference saved by getConfig's callback
            // holds text. For example, a tap before that reply arrives sends false.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("frequently"))) {
                Intent intent = new Intent(getContext(), FrequentlyActivity.class);
                intent.putExtra("frequentlyBoole",true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), FrequentlyActivity.class);
                intent.putExtra("frequentlyBoole",false);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 联系专属客服
     *  1）若是vip用户，打开微信客服链接（未配置时使用默认链接）
     *  2）非vip用户则进入开通会员页面
     */
    private void setVipUri(String wxUrl) {
        // The catch covers both branches, so any exception from either startActivity call shows
        // the same tip about the app not being installed.
        try {
            if (LoginUtils.isVipUser()) {
                Uri wxKfUri;
                // An empty or null wxUrl selects the fixed fallback link; any other value is
                // parsed and opened as given.
                if (StringUtils.isEmpty(wxUrl)) {
                    wxKfUri = Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KFID");
                } else {
                    wxKfUri = Uri.parse(wxUrl);
                }
                Intent wxKfIntent = new Intent(Intent.ACTION_VIEW, wxKfUri);
                startActivity(wxKfIntent);
            } else {
                startActivity(new Intent(requireActivity(), VipActivity.class));
            }

        } catch (Exception e) {
            TipDialog.show(requireActivity(),"检查到您手机没有安装微信，请安装后使用该功能", 1, 1);
        }
    }

    /*
     *  意见反馈
     */
    private void evaluate() {
        Intent intent = new Intent(getActivity(), ProblemFeebackActivity.class);
        startActivity(intent);
    }


    /**
     * The pay switch decides whether lly_vip and tvZskf are shown, and only when it is open is the
     * wx group value fetched. The remaining five requests are sent regardless of the switch. They
     * are independent, so their replies may arrive in any order.
     */
    private void initData() {
        if (PayConfig.getInstance().isPayOpen()) {
            lly_vip.setVisibility(View.VISIBLE);
            tvZskf.setVisibility(View.VISIBLE);
            getWxQun();
        } else {
            tvZskf.setVisibility(View.GONE);
            lly_vip.setVisibility(View.GONE);
        }
        // Each call passes its own keyword, which the shared callback in getConfigData later
        // compares to pick which view to update.
        getConfigData("app.coupon.switch");
        getConfigData("app.contact.url");
        getConfigData("app.contact.qq.url");
        getQqQun();
        getConfig("app.frequently.switch");
    }

    /*
    * @param keyword 控制是否显示常见问题
    */
    private void getConfig(String keyword) {
        // tvCjwt is only ever made visible here and is never hidden by this code, so its starting
        // visibility comes from the layout. The first entry's remark is saved under "frequently"
        // for setFrequently. Request errors, and exceptions thrown while building the request, are
        // ignored.
        try {
            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId("wordeditor");
            reqBean.setKeyword(keyword);
            reqBean.setAppCode(BuildConfig.VERSION_NAME);
            reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
            RequestConfig.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String repData = ResponseBaseUtils.getRealResponse(response);
                    // Only the first data entry is read. A failed status or an empty list leaves
                    // both tvCjwt and the stored preference untouched.
                    if (ResponseBaseUtils.isSuccess(repData)) {
                        ConfigBean reData = new Gson().fromJson(repData, ConfigBean.class);
                        if (reData != null && reData.getData() != null && reData.getData().size() > 0) {
                            tvCjwt.setVisibility(View.VISIBLE);
                            SPUtils.getInstance().put("frequently", reData.getData().get(0).getRemark());
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /*
   *  获取要加群的群号码
   */
    private void getQqQun() {
        // Stores the first entry's configValue as qqQun, which the llQq click reads. Both request
        // errors and exceptions thrown while building the request are swallowed, leaving qqQun as
        // it was. The channel falls back to a fixed default when none is stored.
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("wordeditor");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode(BuildConfig.VERSION_NAME);
            reqConfig.setKeyword("app.qq.group.switch");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String repData = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(repData)) {
                        ConfigBean reData = new Gson().fromJson(repData, ConfigBean.class);
                        if (reData != null && reData.getData() != null && reData.getData().size() > 0) {
                            qqQun = reData.getData().get(0).getConfigValue();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same pattern as getQqQun but fills wxQun, which setVipUri reads when tvZskf is
     * tapped. It is called only from initData, and only when payment is open.
     */
    private void getWxQun() {
        try {
            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId("wordeditor");
            reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqBean.setAppCode(BuildConfig.VERSION_NAME);
            reqBean.setKeyword("app.wx.group.switch");
            RequestConfig.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String repData = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(repData)) {
                        ConfigBean reData = new Gson().fromJson(repData, ConfigBean.class);
                        if (reData != null && reData.getData() != null && reData.getData().size() > 0) {
                            wxQun = reData.getData().get(0).getConfigValue();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Runs on every return to the fragment, so a logged-in user's info is refetched each time.
     * When logged out, only the logout view is applied, and lly_vip keeps the visibility that
     * initData set.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume ---");
        if (LoginUtils.isLogin()) {
            getUserInfo();
        } else {
            updateLogoutView();
        }
    }

    /**
     * A single handler serves all four ids that the binding class wires to it, and dispatches by
     * view id. Tapping lly_login while already logged in does nothing.
     */
    @OnClick({R.id.bt_vip, R.id.lly_coupon_center,R.id.lly_setting,R.id.lly_login})
    protected void clickVip(View v) {
        switch (v.getId()) {
            case R.id.bt_vip:
                Intent intent = new Intent(getContext(), VipActivity.class);
                startActivity(intent);
                break;
            case R.id.lly_coupon_center:
                Intent intentCoupon = new Intent(getContext(), CouponActivity.class);
                // couponText may still be empty here if the coupon config reply has not arrived
                // yet.
                intentCoupon.putExtra("sourceDesc", couponText);
                startActivity(intentCoupon);
                break;
            case R.id.lly_setting:
                // The tapped row becomes the shared element named "setting" for the transition,
                // and the keyword extra is sent empty.
                startActivity(v, getString(R.string.title_setting),"","setting", SettingActivity.class);
                break;
            case R.id.lly_login:
                if (!LoginUtils.isLogin()) {
    //      进入登录界面，跳转格式如下：
                    Intent loginIntent = new Intent(requireActivity(), LoginBaseActivity.class);
                    loginIntent.putExtra("myAppId", "wordeditor");
                    // The value 2457 must match the check in onActivityResult. The "resultKey"
                    // extra is the same string that onActivityResult uses to read the returned
                    // token.
                    loginIntent.putExtra("requestCode", 2457);
                    loginIntent.putExtra("resultKey", "resultKey");
                    loginIntent.putExtra("channelNo", SpUtils.getInstance().getString("app_channel_no", "Umeng"));
                    loginIntent.putExtra("appVersion",BuildConfig.VERSION_NAME);
                    loginIntent.putExtra("platform","android");
                    startActivityForResult(loginIntent, 2457);
                }
                break;
        }
    }


    /**
     * This overload adds title and keyword extras. On API 21 and later, it also starts a scene
     * transition that pairs view with sharedName; older versions start without the animation.
     */
    private void startActivity(View view, String title,String keyword,String sharedName, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("title", title);
        intent.putExtra("keyword", keyword);
        Pair<View, String> pair = new Pair<>(view, sharedName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), pair);
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * The name is always set. The Glide calls need an attached context, so they run only while
     * isAdded is true, and a blank headUrl shows the app icon instead.
     */
    private void updateLoginView(String nickName, String headUrl) {
        tv_user_name.setText(nickName);

        if (isAdded()) {
            if (TextUtils.isEmpty(headUrl)) {
                Glide.with(getContext()).load(R.mipmap.ic_title_word).fitCenter().into(iv_header_img);
            } else {
                Glide.with(getActivity()).load(headUrl).fitCenter().into(iv_header_img);
            }
        }

        // VIP state is read back from LoginUtils, which getUserInfo updates just before calling
        // this method. For a VIP with no stored expiry, text_vip keeps whatever text it already
        // had.
        if (PayConfig.getInstance().isPayOpen()) {
            lly_vip.setVisibility(View.VISIBLE);
            if (LoginUtils.isVipUser()) {
                iv_vip.setVisibility(View.VISIBLE);
                bt_vip.setText(R.string.title_renew_vip);
                String expire = LoginUtils.getExpiresDate("yyyy-MM-dd");
                if (!TextUtils.isEmpty(expire)) {
                    text_vip.setText("会员有效期至：" + expire);
                }
            } else {
                iv_vip.setVisibility(View.GONE);
                bt_vip.setText(R.string.title_rechage_vip);
                text_vip.setText(R.string.title_rechage_vip_desc);
            }
        } else {
            iv_vip.setVisibility(View.GONE);
            lly_vip.setVisibility(View.GONE);
        }
    }

    /**
     * This method does not touch lly_vip or bt_vip, so their visibility and button label stay as
     * earlier calls left them.
     */
    private void updateLogoutView() {
        tv_user_name.setText(R.string.title_please_login);
        if (isAdded()) {
            Glide.with(getActivity()).load(R.mipmap.ic_title_word).fitCenter().into(iv_header_img);
        }
        text_vip.setText(R.string.title_rechage_vip_desc);
        iv_vip.setVisibility(View.GONE);
    }

    /**
     * One callback serves three keywords, and the captured keyword selects the branch. A JSON
     * parse error is sent as a UMCrash custom log and is then treated the same as an empty reply.
     * Only the first data entry is used.
     */
    private void getConfigData(String keyword) {
        try {
            ConfigListReq.getDataHasAid(keyword, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String repData = ResponseBaseUtils.getRealResponse(response);
                    ConfigListResp reData = null;
                    try {
                        reData = new Gson().fromJson(repData, ConfigListResp.class);
                    } catch (JsonSyntaxException e) {
                        UMCrash.generateCustomLog("ConfigListResp JsonException", repData);
                    }
                    if (reData != null && CollectionUtils.isNotEmpty(reData.getData())) {
                        ConfigListResp.DataBean dataBean = reData.getData().get(0);
                        if (dataBean != null) {
                            if ("app.coupon.switch".equals(keyword)) {
                                String showCoupon = dataBean.getConfigValue();
                                String desc = dataBean.getRemark();
                                // Only a configValue of exactly "0" shows the coupon entry and its
                                // icon. Any other value, including null, hides both; for example,
                                // "1" hides them.
                                if ("0".equals(showCoupon)) {
                                    lly_coupon_center.setVisibility(View.VISIBLE);
                                    iv_coupon_center.setVisibility(View.VISIBLE);
                                } else {
                                    lly_coupon_center.setVisibility(View.GONE);
                                    iv_coupon_center.setVisibility(View.GONE);
                                }
                                // A blank or null remark keeps the previous couponText.
                                if (!StringUtils.isTrimEmpty(desc)) {
                                    couponText = desc;
                                }

                            } else if ("app.contact.url".equals(keyword)) {
                                String text = dataBean.getConfigValue();
                                tv_contact_email.setText(text);
                            } else if ("app.contact.qq.url".equals(keyword)) {
                                String text = dataBean.getConfigValue();
                                tv_contact_qq.setText(text);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "error=====" + e.getMessage());
        }
    }

    /**
     * Every result is forwarded to UMShareAPI first, so that library's flows still get their
     * callbacks. After that, only request 2457 is handled, and a missing intent or an empty token
     * leaves the login state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(requireActivity()).onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2457) {
            //     应用获取到用户登录结果之后，记录登录态
            try {
                if (data != null) {
                    String userId = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(userId)) {
                        LoginUtils.setUserToken(userId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any onError, including a network failure, calls LoginUtils.loginOut. On success, the user
     * type and end date are saved before updateLoginView reads them back through isVipUser and
     * getExpiresDate, so that order must hold.
     */
    public void getUserInfo() {
        try {
            ReqUser requestBean = new ReqUser();
            requestBean.setToken(LoginUtils.getUserToken());
            requestBean.setAppId("wordeditor");
            RequestGetUserInfo.getUserInfo(requestBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LoginUtils.loginOut();
                }

                @Override
                public void onResponse(String response, int id) {
                    String repData = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(repData)) {
                        RespUserInfoBean respData = new Gson().fromJson(repData, RespUserInfoBean.class);
                        RespUserInfoBean.UserInfo userInfo = respData.getData();
                        LoginUtils.setUserType(userInfo.getUserType());
                        LoginUtils.setExpiresDate(userInfo.getEndDate());
                        Log.d("aaaaaaaaaaa","名字=============: "+userInfo.getUserName());
                        Log.d("aaaaaaaaaaa","头像=============: "+userInfo.getAvatar());
                        updateLoginView(userInfo.getUserName(), userInfo.getAvatar());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
