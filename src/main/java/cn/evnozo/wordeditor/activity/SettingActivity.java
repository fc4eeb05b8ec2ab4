/*
 * Settings screen: it shows the version and the cached data size, and lets the user clear the
 * cache, check for updates, open policy pages, toggle the recommendation switch, log out or cancel
 * the account. It also shows a filing number fetched from a remote config. onCreate wires the
 * views, picks the logged-in or logged-out layout and starts the config request. Taps on the
 * annotated views all arrive in clickVip, which dispatches on the view id. Cache clearing drives
 * the dialog and size label through mHandler message codes 10 and 11. Both account paths end in
 * loginOut, then finish the screen.
 */
package cn.evnozo.wordeditor.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.BuildConfig;
import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.pay.PayConfig;
import cn.evnozo.wordeditor.util.DataCleanManager;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.ResponseUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.util.UpdateChecker;

import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SettingActivity extends BaseActivity  {
    /*
    清理缓存
     */
    @BindView(R.id.lly_clean_up_cache)
    protected LinearLayout lly_clean_up_cache;//清理缓存按钮
    @BindView(R.id.ll_bbgx)
    protected LinearLayout llBbgx;
    @BindView(R.id.ll_dqbb)
    protected LinearLayout llDqbb;//当前版本
    @BindView(R.id.text_cache_number)
    protected TextView text_cache_number;//缓存
    @BindView(R.id.iv_back)
    protected ImageView iv_back;//返回
    @BindView(R.id.tv_login_out)
    protected TextView tvLoginOut;
    @BindView(R.id.lly_cancel_account)
    protected LinearLayout lly_cancel_account;
    @BindView(R.id.v_cancel_account)
    protected View v_cancel_account;
    /**
     * These two views carry no annotation, so onCreate looks them up by hand after setContentView.
     */
    private LinearLayout ll_yszc;//隐私保护
    private LinearLayout ll_yhxy;//用户协议
    private PromptDialog promptDialog;
    private SwitchCompat switchCompat;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;
    @BindView(R.id.ll_bah)
    LinearLayout llBah;
    @BindView(R.id.tv_bah)
    TextView tvBah;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView: the binding looks up every annotated view in the
        // inflated layout and attaches the clickVip listeners, and the field uses below rely on
        // it.
        ButterKnife.bind(this);
        ll_yszc = findViewById(R.id.ll_yszc);
        ll_yhxy = findViewById(R.id.ll_yhxy);
        switchCompat = findViewById(R.id.switcher);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        tv_current_version.setText(BuildConfig.VERSION_NAME);
        try {
            // Only a non-empty size string replaces the label; an exception while measuring is
            // just logged and leaves the layout's default text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            if (!totalCacheSize.isEmpty()) {
                text_cache_number.setText(totalCacheSize);//缓存大小
            }
        } catch (Exception exception) {
            LogUtil.e(this, exception.getMessage());
        }
        // The logout and account-cancel controls are visible only while a user is logged in.
        if (LoginUtils.isLogin()) {
            updateLoginView();
        } else {
            updateLogoutView();
        }
        setGxhTj();
        ll_yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(v, getString(R.string.title_privacy_policy), "app.privacy.url", "xy", CommentActivity.class);
            }
        });
        ll_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(v, getString(R.string.title_user_agreement), "app.protocol.url", "xy", CommentActivity.class);
            }
        });
        // Each policy row opens CommentActivity with a title and a config keyword; all four share
        // the transition name "xy".
        findViewById(R.id.ll_list_sdk).setOnClickListener(v -> startActivity(v, "SDK共享清单", "app.sdk.table", "xy", CommentActivity.class));
        findViewById(R.id.ll_list_privacy).setOnClickListener(v -> startActivity(v, "个人信息清单", "app.personal.info", "xy", CommentActivity.class));
        initData();
    }

    private void initData() {
        getSwitchData("app.filing.switch");
    }

    /**
     * Asks the remote config service for the value stored under the given keyword and writes the
     * first returned value into tvBah. The channel comes from preferences and falls back to
     * "Umeng"; the app code is the version name. A failed request, a non-success response or an
     * exception while building the request leaves the label unchanged.
     */
    private void getSwitchData(String types) {
        try {
            ReqConfig reqIndex = new ReqConfig();
            reqIndex.setAppId("wordeditor");
            reqIndex.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqIndex.setAppCode(BuildConfig.VERSION_NAME);  // 当前版本号
            reqIndex.setKeyword(types);
            RequestConfig.getData(reqIndex, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        // Stays "-1" when the response has no data list or an empty one, so the
                        // label then reads -1; with one or more entries, only the first is shown.
                        String configValue = "-1";
                        if (configBean != null && configBean.getData() != null) {
                            if (configBean.getData().size() > 0) {
                                configValue = configBean.getData().get(0).getConfigValue();
                            }
                        }
                        tvBah.setText(configValue);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The initial switch state mirrors PayConfig.isOpenRecommendFlag(). A click listener, not a
     * change listener, records the new state, which the switch has already taken when onClick
     * runs: checked stores "0" under app.recommend.switch and unchecked stores "1".
     */
    private void setGxhTj() {
        if (PayConfig.isOpenRecommendFlag()) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }

        switchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchCompat.isChecked()) {
                    SPUtils.getInstance().put("app.recommend.switch", "0");
                } else {
                    SPUtils.getInstance().put("app.recommend.switch", "1");
                }
            }
        });
    }

    // 检查更新
    private void checkUpdate() {
        // Builds a version request from the fixed app id and package name, the stored channel
        // (default "Umeng") and the running version name, then hands it to UpdateChecker, which
        // performs the check.
        ReqVersion reqIndex = new ReqVersion();
        reqIndex.setAppId("wordeditor");
        reqIndex.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng")); //渠道号
        reqIndex.setAppCode(BuildConfig.VERSION_NAME);  // 当前版本号
        reqIndex.setPackageName("cn.evnozo.wordeditor");

        UpdateChecker.getInstance(this, reqIndex, true).checkForUpdates();
    }

    @OnClick({
            R.id.iv_back, R.id.lly_cancel_account,
            R.id.lly_clean_up_cache,
            R.id.tv_login_out,
            R.id.ll_bah, R.id.ll_bbgx
    })
    protected void clickVip(View view) {
        // Only ids listed in the annotation above reach this switch; any other id passes through
        // without action.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finishAfterTransition();
                break;
            case R.id.tv_login_out://退出登录
                // Confirm logs out without revoking third-party authorisation, then closes the
                // screen; the cancel button's listener is empty.
                PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        loginOut(false);
                        finishAfterTransition();
                    }
                });
                confirm.setFocusBacColor(Color.parseColor("#FAFAD2"));

                promptDialog.showWarnAlert("你确定要退出登录？", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                    }
                }), confirm);
                break;
            case R.id.ll_bah:// 备案号，使用浏览器打开链接
                // Opens the filing lookup site in whichever app handles a view intent for that
                // link.
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.ll_bbgx: // 检查版本更新
                checkUpdate();
                break;
            case R.id.lly_cancel_account://注销帐号
                // Same confirm flow as logout, except that loginOut(true) also revokes the stored
                // WEIXIN or QQ authorisation.
                PromptButton promptButton = new PromptButton("注销", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        loginOut(true);
                        finishAfterTransition();
                    }
                });
                promptButton.setFocusBacColor(Color.parseColor("#FAFAD2"));
                promptDialog.showWarnAlert("你确定要注销当前账户？", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {

                    }
                }), promptButton);

                break;
            case R.id.lly_clean_up_cache://清理缓存
                clean();
                break;
        }
    }

    /**
     * The string transitionName is used as the shared-element transition name for the clicked view
     * v. The target activity reads the "title" and "keyword" extras.
     */
    private void startActivity(View v, String title, String key, String transitionName, Class<?> cls) {
        Intent myIntent = new Intent(SettingActivity.this, cls);
        myIntent.putExtra("title", title);
        myIntent.putExtra("keyword", key);
        Pair<View, String> chatPair = new Pair<>(v, transitionName);
        // Scene transitions need API 21; older versions start the activity without the
        // shared-element animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            @SuppressWarnings("unchecked") ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(SettingActivity.this, chatPair);
            startActivity(myIntent, options.toBundle());
        } else {
            startActivity(myIntent);
        }
    }

    /**
     * Created as a field with the no-argument constructor, so it runs on the looper of the thread
     * that builds the activity. Code 10 shows the loading dialog. Code 11 hides it and sets the
     * size label to "0B" without measuring again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    promptDialog.showLoading("清理中...");
                    break;
                case 11:
                    promptDialog.dismiss();
                    text_cache_number.setText("0B");
                    break;
            }
        }
    };

    /**
     * 清理缓存
     */
    private void clean() {
        // Message 10 is only queued here. The cleaning below runs on the same thread, so the
        // dialog is handled after this method returns. Message 11 then hides it after a fixed 2000
        // ms, however long cleaning took.
        mHandler.sendEmptyMessage(10);
        DataCleanManager.cleanInternalCache(SettingActivity.this);
        try {
            DataCleanManager.getTotalCacheSize(SettingActivity.this);
        } catch (Exception exception) {
            LogUtil.e(this, exception.getMessage());
        }
        mHandler.sendEmptyMessageDelayed(11, 2000);
    }

    /**
     * @param isNeed 是否需要清除三方用户偏好设置  微信QQ登录注销清除偏好
     */
    public void loginOut(boolean isNeed) {
        // The account type is read before logging out, which clears it.
        String accountType = LoginUtils.getAccountType();
        LoginUtils.loginOut();
        updateLogoutView();
        // Authorisation is revoked only on account cancellation, and only for account type "2"
        // (WEIXIN, the default below) or "3" (QQ); any other type just logs out.
        if (isNeed && ("3".equals(accountType) || "2".equals(accountType))) {
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
            if ("3".equals(accountType)) {
                share_media = SHARE_MEDIA.QQ;
            }
            // All four callbacks are empty, so the outcome of the revocation is not reported, and
            // the screen has already switched to the logged-out layout.
            UMShareAPI.get(this).deleteOauth(SettingActivity.this, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
    }

    /**
     * Shows the logout text, the cancel-account row and its companion view. updateLogoutView hides
     * the same three, so the two methods must change together.
     */
    private void updateLoginView() {

        tvLoginOut.setVisibility(View.VISIBLE);
        lly_cancel_account.setVisibility(View.VISIBLE);
        v_cancel_account.setVisibility(View.VISIBLE);
    }

    private void updateLogoutView() {
        tvLoginOut.setVisibility(View.GONE);
        lly_cancel_account.setVisibility(View.GONE);
        v_cancel_account.setVisibility(View.GONE);
    }


}
