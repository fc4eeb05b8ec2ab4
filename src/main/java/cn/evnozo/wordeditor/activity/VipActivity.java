/*
 * Runs the membership purchase screen: it loads the purchasable products into a horizontal list,
 * shows a rotating ticker of recent successful orders, and lets the user pick a product and a
 * payment channel (1 for the WeChat path, 2 for Alipay). Picking a product re-runs the visibility
 * rules in clickShowXy, which decide which channels and agreement links are shown from the
 * product's sign type and the InitPayConfig flags. Pressing pay passes a click throttle, a
 * channel-availability check and the agreement checkbox, then toPay either opens the login screen
 * or requests an order from the server and starts the chosen SDK payment. A login result under
 * request code 2457 comes back through onActivityResult, which stores the token and refreshes the
 * user info.
 */
package cn.evnozo.wordeditor.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.RechargeAdapter;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.auth.LoginWidget;
import cn.evnozo.wordeditor.http.bean.OrderReqBean;
import cn.evnozo.wordeditor.http.request.GetOrderInfoReq;
import cn.evnozo.wordeditor.http.response.GetOrderInfoResp;
import cn.evnozo.wordeditor.pay.alipay.AlipayUtils;
import cn.evnozo.wordeditor.pay.alipay.NotifyListener;
import cn.evnozo.wordeditor.pay.wxpay.WXPayUtil;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.ResponseUtils;
import cn.evnozo.wordeditor.util.SpUtils;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.SuccOrderBean;
import com.zsxf.framework.bean.SuccOrderDataBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The fields are shared across callbacks: rechargeList and currentPosition identify the selected
 * product, and payType carries the chosen channel into toPay.
 */
public class VipActivity extends BaseActivity {
    @BindView(R.id.btn_pay)
    Button btn_pay;

    @BindView(R.id.tv_pay_money)
    protected TextView tv_pay_money;

    @BindView(R.id.rechage_rec_view)
    protected RecyclerView rechageRecView;

    @BindView(R.id.iv_back)
    protected ImageView iv_back;

    @BindView(R.id.layout_weixin)
    RelativeLayout layout_weixin;

    @BindView(R.id.layout_zhifubao)
    RelativeLayout layout_zhifuba;

    /**
     * Agreement checkbox found by id in initView; toPay is reached only when it is checked, and
     * clickShowXy clears it on every product change.
     */
    private CheckBox cb;

    @BindView(R.id.iv_pay_type_weixin)
    ImageView ivWeiXin;

    @BindView(R.id.iv_pay_type_zhifubao)
    ImageView ivZhiFuBao;

    /**
     * Adapter built over the initial empty rechargeList; getProductDataList later feeds it the
     * server data through updateData.
     */
    private RechargeAdapter rechargeAapter;

    /**
     * Reassigned to the server's list in getProductDataList, so after loading it is the same list
     * the response produced, not the initial ArrayList.
     */
    private List<RechageBean> rechargeList = new ArrayList<>();

    /**
     * Index into rechargeList of the selected product; it starts at 0, so showXy applies the first
     * product's rules once the list loads.
     */
    private int currentPosition = 0;

    private LoginWidget umLogin;

    private static final String TAG = "VipActivity";

    /**
     * One dialog instance reused for every error and success message on this screen.
     */
    private PromptDialog promptDialog;

    /**
     * 选中的支付类型
     */
    private int payType = 1;

    /**
     * Agreement and hint text views, looked up in initView rather than bound, so initListen must
     * run after initView or these are null.
     */
    private TextView tvDyxy;
    private TextView tvNext;
    private TextView tvFwxy;
    private TextView tvYhxy;
    private TextView tvYszc;

    /**
     * 滚动公告
     */
    @BindView(R.id.vf_succ_order)
    ViewFlipper vf_succ_order;

    /**
     * ButterKnife.bind has to run before initView, which uses the bound RecyclerView and layouts;
     * initListen comes after because it uses views that initView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        initView();
        initListen();
        WXPayUtil.registerApp(this);
    }

    /**
     * Each agreement link opens CommentActivity with a title and a lookup key, using the same
     * shared transition name "xy" for the animation.
     */
    private void initListen() {
        tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(v, getString(R.string.title_user_agreement), "app.protocol.url", "xy", CommentActivity.class);
            }
        });

        tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(tvYszc, getString(R.string.title_privacy_policy), "app.privacy.url", "xy", CommentActivity.class);
            }
        });

        tvDyxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(tvYszc, "自动订阅协议", "app.renewal.agreement", "xy", CommentActivity.class);
            }
        });

        tvFwxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(tvYszc, "会员服务协议", "app.vip.service.protocol", "xy", CommentActivity.class);
            }
        });
    }

    /**
     * Passes the title and key as the "title" and "keyword" extras; on Lollipop and later the
     * given view is paired with the transition name so the target screen can animate from it.
     */
    private void startActivity(View view, String title, String value, String tansitionName, Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("title", title);
        intent.putExtra("keyword", value);

        // 建立一个键值对,与传送点名一致
        Pair<View, String> pair = new Pair<>(view, tansitionName);
        //是否需要执行动画,根据android版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The Pair's name has to match the transition name set on the target screen's shared
            // view for the scene animation to connect the two.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, pair);
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Finds the unbound views, styles the status bar, builds the dialog and adapter, and starts
     * both network loads; the loads are asynchronous, so their callbacks run after this method
     * returns.
     */
    private void initView() {
        tvYhxy = findViewById(R.id.tv_yhxy);
        tvDyxy = findViewById(R.id.tv_dyxy);
        tvYszc = findViewById(R.id.tv_yszc);
        tvNext = findViewById(R.id.tv_next);
        tvFwxy = findViewById(R.id.tv_fwxy);
        cb = findViewById(R.id.cb);
        View cont_top_bg = findViewById(R.id.v_status);
        ImmersionBar.with(this).statusBarView(cont_top_bg).init();

        promptDialog = new PromptDialog(this);
        //设置自定义属性
        promptDialog.setViewAnimDuration(1000L);


        umLogin = new LoginWidget(this, null);
        // One row laid out horizontally, so products scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rechargeAapter = new RechargeAdapter(this, rechargeList);
        // Started before the adapter is attached; this is harmless because the response arrives
        // later and updates the adapter through updateData.
        getProductDataList();

        rechageRecView.setLayoutManager(staggeredGridLayoutManager);
        rechageRecView.setAdapter(rechargeAapter);
        // Clicks outside the list bounds are ignored, so currentPosition always indexes an
        // existing product when clickShowXy reads it.
        rechargeAapter.setOnItemClickListener(position -> {
            try {
                if (position >= 0 && position < rechargeList.size()) {
                    currentPosition = position;
                    clickShowXy();
                }
            } catch (Exception e) {
                LogUtil.e("recharge_vip", "Error:" + e);
            }
        });
        // The order ticker loads independently of the product list; a failure in one does not
        // affect the other.
        getSuccOrderList();
    }

    /**
     * Throttle window in milliseconds for the pay button; lastClickTime starts at 0, so the first
     * press always passes.
     */
    private int MIN_CLICK_DELAY_TIME = 2500;
    private long lastClickTime = 0;

    /**
     * Back, the two channel rows and the pay button share one handler; choosing a row sets payType
     * and refreshes the two channel icons.
     */
    @OnClick({R.id.iv_back, R.id.layout_weixin, R.id.layout_zhifubao, R.id.btn_pay})
    protected void clickBack(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.layout_weixin:
                payType = 1;
                updatePayChoose(payType);
                break;
            case R.id.layout_zhifubao:
                payType = 2;
                updatePayChoose(payType);
                break;
            case R.id.btn_pay:
                // Example: a press at 10000 ms sets lastClickTime to 10000; another at 11500 gives
                // a difference of 1500, which is not above 2500, so it is ignored; one at 13000
                // passes.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // The empty branches just let the flow continue: payment goes ahead only when
                    // the chosen channel's SDK was initialised; otherwise an error is shown and
                    // the method returns.
                    if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && payType == 1) {

                    } else if (InitPayConfig.ALI_INIT_FLAG && payType == 2) {

                    } else {
                        promptDialog.showError("请检查网络后重启应用");
                        return;
                    }
                    // The agreement box must be ticked; otherwise only a toast appears and no
                    // order is requested.
                    if (cb.isChecked()) {
                        toPay(payType);
                    } else {
                        Toast.makeText(this, "请先勾选相关协议", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applied once the product list first loads, with no user click involved. Sign type 1 (a
     * recurring subscription here) hides the WeChat row and the service agreement and shows the
     * renewal agreement and hint, with Alipay as the only option offered.
     */
    private void showXy() {
        // Reads the product at currentPosition, which is 0 on first load.
        if (rechargeList.get(currentPosition).getSignType() == 1) {
            layout_weixin.setVisibility(View.GONE);
            tvFwxy.setVisibility(View.GONE);
            tvDyxy.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                payType = 2;
                updatePayChoose(payType);
                layout_zhifuba.setVisibility(View.VISIBLE);
            } else {
                layout_zhifuba.setVisibility(View.GONE);
            }
        } else {
            tvFwxy.setVisibility(View.VISIBLE);
            tvDyxy.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            // When either WeChat flag is set, the WeChat icon is marked selected and Alipay is
            // shown beside it only if its flag is set.
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                layout_weixin.setVisibility(View.VISIBLE);
                updatePayChoose(1);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    layout_zhifuba.setVisibility(View.VISIBLE);
                } else {
                    layout_zhifuba.setVisibility(View.GONE);
                }
            } else {
                // Without WeChat, Alipay becomes the forced choice if available; with neither flag
                // both rows are hidden.
                layout_weixin.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    payType = 2;
                    layout_zhifuba.setVisibility(View.VISIBLE);
                    updatePayChoose(payType);
                } else {
                    layout_zhifuba.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same visibility rules as showXy, run on each product click, but it first unticks the
     * agreement box so the user must agree again for the new product.
     */
    private void clickShowXy() {
        cb.setChecked(false);
        if (rechargeList.get(currentPosition).getSignType() == 1) {
            layout_weixin.setVisibility(View.GONE);
            tvFwxy.setVisibility(View.GONE);
            tvDyxy.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                payType = 2;
                updatePayChoose(payType);
                layout_zhifuba.setVisibility(View.VISIBLE);
            } else {
                layout_zhifuba.setVisibility(View.GONE);
            }
        } else {
            tvFwxy.setVisibility(View.VISIBLE);
            tvDyxy.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            // Unlike showXy, this branch leaves payType and the selected icon as they were when
            // WeChat is available.
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                layout_weixin.setVisibility(View.VISIBLE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    layout_zhifuba.setVisibility(View.VISIBLE);
                } else {
                    layout_zhifuba.setVisibility(View.GONE);
                }
            } else {
                layout_weixin.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    payType = 2;
                    layout_zhifuba.setVisibility(View.VISIBLE);
                    updatePayChoose(payType);
                } else {
                    layout_zhifuba.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 支付方式
     *
     * @param type
     */
    private void updatePayChoose(int type) {
        // Only the icons' selected state changes here; payType itself is set by the callers.
        if (type == 1) {
            ivWeiXin.setSelected(true);
            ivZhiFuBao.setSelected(false);
        } else if (type == 2) {
            ivWeiXin.setSelected(false);
            ivZhiFuBao.setSelected(true);
        } else {
            // Any type other than 1 or 2 falls back to showing WeChat as selected.
            ivWeiXin.setSelected(true);
            ivZhiFuBao.setSelected(false);
        }
    }

    /**
     * Fetches the product list for the "wordeditor" app id with the current token; exceptions
     * thrown while building the request are swallowed.
     */
    public void getProductDataList() {
        try {
            ReqRechageBean body = new ReqRechageBean();
            body.setAppId("wordeditor");
            body.setToken(LoginUtils.getUserToken());
            RequestGetProductInfo.getData(body, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is first unwrapped by ResponseBaseUtils, and the unwrapped text
                    // is what gets parsed.
                    String httpResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + httpResponse);
                    RespRechageBean responseBean = new Gson().fromJson(httpResponse, RespRechageBean.class);
                    if (responseBean != null) {
                        // Only code "0" with non-null data updates the screen; any other response
                        // leaves the list as it was.
                        if ("0".equals(responseBean.getCode())) {
                            if (responseBean.getData() != null) {
                                // The field is replaced before the adapter refresh and showXy,
                                // because showXy and later clicks index into this field.
                                rechargeList = responseBean.getData();
                                rechargeAapter.updateData(responseBean.getData());
                                showXy();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取支付记录列表
     */
    public void getSuccOrderList() {
        // Requests the first page of up to 20 successful orders for the ticker.
        try {
            ReqOrderBean body = new ReqOrderBean();
            body.setAppId("wordeditor");
            body.setPageIndex("1");
            body.setPageSize("20");
            RequestGetOrderInfo.getSuccListData(body, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("http_tag", "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String httpReponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d("http_tag", "返回:" + httpReponse);
                    // Parsing happens only after ResponseBaseUtils reports success, and the ticker
                    // is built only when rows are present, so an empty result leaves the flipper
                    // as it was.
                    boolean isSucc = ResponseBaseUtils.isSuccess(httpReponse);
                    if (isSucc) {
                        SuccOrderDataBean responseBean = new Gson().fromJson(httpReponse, SuccOrderDataBean.class);
                        if (responseBean != null) {
                            if (CollectionUtils.isNotEmpty(responseBean.getRows())) {
                                updateSuccOrder(responseBean.getRows());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e("recharge_vip", "Error:" + e);
        }
    }

    /**
     * 更新支付记录
     */
    private void updateSuccOrder(List<SuccOrderBean> list) {
        // Makes the flipper visible and starts it, then adds one page per order. Each page holds
        // that order plus the entries at the next two indices, so consecutive pages overlap and
        // scroll like a rolling list.
        try {
            vf_succ_order.setVisibility(View.VISIBLE);
            vf_succ_order.startFlipping();
            //外层容器
            View view_d1 = null;
            //外层容器
            LinearLayout item_container = null;
            //内层容器
            View view_d2 = null;
            //头像控件
            ImageView item_avatar = null;
            //内容控件
            TextView item_content = null;
            // Example with 5 orders: page 0 shows orders 0, 1, 2 and page 3 shows 3, 4, then index
            // 5, which addSuccOrder maps back to 0.
            for (int i = 0; i < list.size(); i++) {
                SuccOrderBean succOrderBean = list.get(i);
                //循环外层
                view_d1 = View.inflate(this, R.layout.item_flipper_base, null);
                item_container = view_d1.findViewById(R.id.item_container);

                //初始化内层数据
                view_d2 = View.inflate(this, R.layout.item_flipper_child_base, null);
                item_avatar = view_d2.findViewById(R.id.item_avatar);
                item_content = view_d2.findViewById(R.id.item_content);
                //填充数据
                String name = getPhone(succOrderBean.getUserName()) + "   " + succOrderBean.getTimes() + "   购买" + succOrderBean.getName();
                item_content.setText(name);
                // The avatar is loaded only when a URL is present; otherwise the layout's default
                // image stays.
                if (!StringUtils.isEmpty(succOrderBean.getAvatar())) {
                    Glide.with(this).load(succOrderBean.getAvatar()).into(item_avatar);
                }
                //填充内层
                item_container.addView(view_d2);

                //循环内层
                for (int j = 1; j < 3; j++) {
                    // Fills the remaining two rows of this page, at indices i+1 and i+2, which can
                    // run past the end of the list.
                    addSuccOrder(list, i + j, item_container);
                }
                // Each page is added to the flipper after all its rows are in place.
                vf_succ_order.addView(view_d1);
            }
        } catch (Exception e) {
            Log.e("recharge_vip", "Error:" + e);
        }
    }

    /**
     * 添加成功订单
     *
     * @param list
     * @param index
     * @param item_container
     */
    private void addSuccOrder(List<SuccOrderBean> list, int index, LinearLayout item_container) {
        // Adds one ticker row for the order at index, mapping an index past the end back toward
        // the start.
        if (list != null && list.size() > 0) {
            SuccOrderBean succOrderBean = null;
            // For an index at or beyond the size, it uses |size - index|; with size 5, index 5
            // maps to 0 and index 6 to 1.
            if (index + 1 > list.size()) {
                succOrderBean = list.get(Math.abs(list.size() - index));
            } else {
                succOrderBean = list.get(index);
            }
            if (succOrderBean != null) {
                //初始化内层数据
                View view_d2 = View.inflate(this, R.layout.item_flipper_child_base, null);
                ImageView item_avatar = view_d2.findViewById(R.id.item_avatar);
                TextView item_content = view_d2.findViewById(R.id.item_content);
                //填充数据
                String name = getPhone(succOrderBean.getUserName()) + "   " + succOrderBean.getTimes() + "   购买" + succOrderBean.getName();
                item_content.setText(name);
                if (!StringUtils.isEmpty(succOrderBean.getAvatar())) {
                    Glide.with(this).load(succOrderBean.getAvatar()).into(item_avatar);
                }
                //填充内层
                item_container.addView(view_d2);
            }
        }
    }

    /**
     * Keeps the first character and the last two and puts five asterisks between them. Example:
     * "abcdefg" becomes "a*****fg". Names shorter than 3 characters are returned unchanged.
     */
    private String getPhone(String phoneNum) {
        if (EmptyUtils.isNotEmpty(phoneNum) && phoneNum.length() >= 3) {
            String maskedName = phoneNum;
            maskedName = maskedName.substring(0, 1) + "*****" + maskedName.substring(maskedName.length() - 2);
            return maskedName;
        }
        return phoneNum;
    }

    /**
     * 支付
     */
    private void toPay(int payType) {
        // Starts a purchase for the selected product through the given channel. A user who is not
        // logged in is sent to the login screen and has to press pay again afterwards.
        try {
            // Shows an error when no products were loaded, but the method does not return here.
            if (rechargeList == null || rechargeList.size() == 0) {
                promptDialog.showError("获取不到支付产品");
            }
            // The login screen gets the app id, the request code and the extra name under which it
            // returns the token, plus the channel number read from preferences, defaulting to
            // "Umeng".
            if (!ResponseUtils.isLogin()) {
                Intent i_login = new Intent(this, LoginBaseActivity.class);
                i_login.putExtra("myAppId", "wordeditor");
                // 2457 is also the request code that onActivityResult checks, so the two values
                // must stay equal.
                i_login.putExtra("requestCode", 2457);
                i_login.putExtra("resultKey", "resultKey");
                i_login.putExtra("channelNo", SpUtils.getInstance().getString("app_channel_no", "Umeng"));
                i_login.putExtra("appVersion", "4.0.9");
                i_login.putExtra("platform", "android");
                startActivityForResult(i_login, 2457);
            } else {
                // The bounds check stops the index lookup from throwing when the list is empty or
                // has shrunk since the selection.
                if (currentPosition < 0 || currentPosition >= rechargeList.size()) {
                    return;
                }
                RechageBean recharge = rechargeList.get(currentPosition);
                //支付时先获取订单后，再发起支付
                OrderReqBean orderReqBean = new OrderReqBean();
                // The server creates the order from the channel and product id; the SDK payment
                // starts only after this response arrives.
                orderReqBean.setPayType(payType);
                orderReqBean.setProductId(recharge.getProductId());
                GetOrderInfoReq.getData(orderReqBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("http_tag", "getPrepayId error==" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String httpReponse = ResponseBaseUtils.getRealResponse(response);
                        LogUtil.d("http_tag", "getPrepayId success==" + httpReponse);
                        // An empty body, an unparseable body (reported through UMCrash) or a
                        // missing bean shows "支付异常"; a non-"0" code shows the server's own
                        // message.
                        if (cn.evnozo.wordeditor.util.EmptyUtils.isNotEmpty(httpReponse)) {
                            GetOrderInfoResp orderBean = null;
                            try {
                                orderBean = new Gson().fromJson(httpReponse, GetOrderInfoResp.class);
                            } catch (JsonSyntaxException e) {
                                UMCrash.generateCustomLog("VideoListResp JsonException", httpReponse);
                            }
                            if (orderBean != null) {
                                if ("0".equals(orderBean.getCode())) {
                                    // payType here is the method parameter captured when the
                                    // request was sent, so changing the channel while the request
                                    // is pending does not change the path taken.
                                    if (payType == 1) {
                                        WXPayUtil.startPay(orderBean, recharge);
                                    } else if (payType == 2) {
                                        // A final copy is needed because orderBean is reassigned
                                        // above, and the anonymous listener can only capture
                                        // effectively final variables.
                                        GetOrderInfoResp finalOrderBean = orderBean;
                                        new AlipayUtils(VipActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object o) {
                                                // On success the prepay id is reported back to the
                                                // server, and LoginUtils.updateLogin refreshes the
                                                // local login state so the membership change shows
                                                // up.
                                                promptDialog.showSuccess("支付成功");
                                                //这是支付成功后 再请求的一次
                                                AlipayUtils.notifyOrder(finalOrderBean.getData().getPrepayid());
                                                LoginUtils.updateLogin();
                                            }

                                            @Override
                                            public void error(Object o) {
                                                promptDialog.showError("支付失败");
                                            }
                                        }).startPay(orderBean, recharge);
                                    }
                                } else {
                                    promptDialog.showError(orderBean.getMsg());
                                }
                            } else {
                                promptDialog.showError("支付异常");
                            }
                        } else {
                            promptDialog.showError("支付异常");
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e("recharge_vip", "Error:" + e);
            promptDialog.showError("支付失败，请稍后重试");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Handles only the login result; the UMShareAPI call before it still receives every
        // result.
        if (requestCode == 2457 && data != null) {
            try {
                // The token is read from the extra named "resultKey", the name passed to the login
                // screen in toPay, and an empty token is ignored.
                String token = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(token)) {
                    LoginUtils.setUserToken(token);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the stored user type and expiry date for the current token after a login.
     */
    public void getUserInfo() {
        try {
            ReqUser requestBody = new ReqUser();
            requestBody.setToken(LoginUtils.getUserToken());
            requestBody.setAppId("wordeditor");
            RequestGetUserInfo.getUserInfo(requestBody, new StringCallback() {
                // A network error while fetching user info clears the login state, so a
                // half-finished login does not persist.
                @Override
                public void onError(Call call, Exception e, int id) {
                    //登录状态获取异常退出登录
                    LoginUtils.loginOut();
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    // The parsed data is used only when the response reports success; the user
                    // type and end date are then written through LoginUtils.
                    if (ResponseBaseUtils.isSuccess(realResponse)) {
                        RespUserInfoBean login = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                        RespUserInfoBean.UserInfo loginUserInfo = login.getData();
                        LoginUtils.setUserType(loginUserInfo.getUserType());
                        LoginUtils.setExpiresDate(loginUserInfo.getEndDate());
                        Log.d("aaaaaaaaaaa", "名字=============: " + loginUserInfo.getUserName());
                        Log.d("aaaaaaaaaaa", "头像=============: " + loginUserInfo.getAvatar());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
