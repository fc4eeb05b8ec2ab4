/*
 * Sells the first product returned by a product-list request to a mobile number the user types,
 * paid through WeChat Pay or Alipay. onCreate builds the views, and initView starts
 * getProductDataList, which stores the products in rechageList and fills the description texts.
 * The confirm button runs confirmWelfare, which saves the number in mobile and reveals the
 * payment-method panel. Its confirm button passes payType and mobile to toCheckMobile, whose
 * server-side check must succeed before toPay requests an order and hands it to the chosen payment
 * helper. All three steps share rechageList, mobile and payType and must run in that order.
 */
package cn.evnozo.wordeditor.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.http.bean.OrderReqBean;
import cn.evnozo.wordeditor.http.bean.ReqCheckMobile;
import cn.evnozo.wordeditor.http.request.GetOrderInfoReq;
import cn.evnozo.wordeditor.http.request.GetProductInfoReq;
import cn.evnozo.wordeditor.http.request.RequestCheckMoblieConfig;
import cn.evnozo.wordeditor.http.response.CommonResp;
import cn.evnozo.wordeditor.http.response.GetOrderInfoResp;
import cn.evnozo.wordeditor.http.response.RechargeResp;
import cn.evnozo.wordeditor.pay.alipay.AlipayUtils;
import cn.evnozo.wordeditor.pay.alipay.NotifyListener;
import cn.evnozo.wordeditor.pay.wxpay.WXPayUtil;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.StatusBarUtil;
import cn.evnozo.wordeditor.widget.JustifyTextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class WelfareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag shared by every LogUtil call in this screen.
     */
    private String        TAG         = "WelfareActivity";
    private ImageView     ivBack;
    /**
     * Holds the activity itself so the anonymous Alipay listener can build its XPopup dialogs
     * without a qualified this.
     */
    private Context       mcontext;
    private ImageView     to_pay_img;
    private ImageView     confirm_btn;
    private ImageView     rechage_wxpay_img, rechage_alipay_img;
    private EditText      mobile_text;
    private ScrollView    reading_choices_scroll;
    private RelativeLayout  select_pay_item;
    private TextView      cancel_pay_btn;
    private TextView      confirm_pay_btn;
    private TextView      page_title;
    private JustifyTextView tv_desc;
    private TextView      to_pay_desc;
    /**
     * Starts empty and is replaced wholesale by the product-list response. Only index 0 is ever
     * read, for description texts, product id and payment.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    /**
     * 1 selects WeChat Pay and 2 selects Alipay; the default of 1 matches the fallback branch of
     * updatePayBtnCss and the flow when the user never taps a method.
     */
    private int                   payType      = 1;
    /**
     * Shows the short error prompts; created in onCreate before initView so that any click or
     * callback can use it.
     */
    private PromptDialog promptDialog;
    /**
     * Filled only by confirmWelfare, so it stays empty until the confirm button has passed its
     * empty-number check.
     */
    private String       mobile = "";
    private FrameLayout  rechage_wxpay_btn, rechage_alipay_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, since every findViewById there needs the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        mcontext = this;
        initView();
        // Runs once per creation, which places it ahead of any WXPayUtil.startPay call later made
        // by toPay.
        WXPayUtil.registerApp(this);
    }

    private void initView() {
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        // Sizes the custom top bar to the status bar height, because the status bar colour set
        // above is fully transparent.
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        page_title = findViewById(R.id.page_title);
        tv_desc = findViewById(R.id.tv_desc);
        // Runs right after page_title and tv_desc are looked up, because it writes into both.
        initParams();
        to_pay_img = findViewById(R.id.to_pay_img);
        to_pay_img.setOnClickListener(this);
        mobile_text = findViewById(R.id.mobile_text);
        mobile_text.setOnClickListener(this);
        confirm_btn = findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(this);
        select_pay_item = findViewById(R.id.select_pay_item);
        select_pay_item.setOnClickListener(this);
        cancel_pay_btn = findViewById(R.id.cancel_pay_btn);
        cancel_pay_btn.setOnClickListener(this);
        confirm_pay_btn = findViewById(R.id.confirm_pay_btn);
        confirm_pay_btn.setOnClickListener(this);
        rechage_wxpay_btn = findViewById(R.id.rechage_wxpay_btn);
        rechage_wxpay_btn.setOnClickListener(this);
        rechage_alipay_btn = findViewById(R.id.rechage_alipay_btn);
        rechage_alipay_btn.setOnClickListener(this);
        rechage_wxpay_img = findViewById(R.id.rechage_wxpay_img);
        rechage_alipay_img = findViewById(R.id.rechage_alipay_img);
        reading_choices_scroll = findViewById(R.id.reading_choices_scroll);
        to_pay_desc = findViewById(R.id.to_pay_desc);
        // Starts last so the async callback finds to_pay_desc and tv_desc already assigned.
        getProductDataList();
    }

    private void initParams() {
        // Keeps the layout's default title when the starting intent carries no text under this
        // key.
        String sourceTitle = getIntent().getStringExtra("sourceTitle");
        if (!TextUtils.isEmpty(sourceTitle)) {
            page_title.setText(sourceTitle);
        }

        String sourceDesc = getIntent().getStringExtra("sourceTitle");
        LogUtil.d(TAG, "sourceDesc = " + sourceDesc);
        if (!TextUtils.isEmpty(sourceDesc)) {
            tv_desc.setText(sourceDesc);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_pay_img:
                // Scrolls the page to a fixed vertical offset and then focuses the number field,
                // so the tap leads the user straight to number entry.
                reading_choices_scroll.scrollTo(0, 850);
                mobile_text.requestFocus();
                break;
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.confirm_btn:
                confirmWelfare();
                break;
            case R.id.mobile_text:
                // Tapping the number field again hides the payment panel, so the user must press
                // confirm once more and mobile is re-read from the edited text.
                select_pay_item.setVisibility(View.GONE);
                break;
            case R.id.cancel_pay_btn:
                select_pay_item.setVisibility(View.GONE);
                break;
            case R.id.confirm_pay_btn:
                select_pay_item.setVisibility(View.GONE);
                // Sends the mobile value saved by confirmWelfare, not the field's current text.
                // The panel is visible only after confirmWelfare, which keeps this order.
                toCheckMobile(payType, mobile);
                break;
            case R.id.rechage_wxpay_btn:
                updatePayBtnCss(1);
                // Only the field changes the flow; updatePayBtnCss just swaps the check images so
                // the two stay in step.
                payType = 1;
                break;
            case R.id.rechage_alipay_btn:
                updatePayBtnCss(2);
                payType = 2;
                break;
        }
    }

    /**
     * Marks one of the two method images selected and the other unselected; any value other than 1
     * or 2 falls back to the WeChat layout, matching payType's default of 1.
     */
    private void updatePayBtnCss(int payMethod) {
        Integer notSeleteb_bg = R.mipmap.welfare_unchecked;
        Integer selete_bg     = R.mipmap.welfare_select;
        if (payMethod == 1) {
            Glide.with(this).load(selete_bg).into(rechage_wxpay_img);
            Glide.with(this).load(notSeleteb_bg).into(rechage_alipay_img);
        } else if (payMethod == 2) {
            Glide.with(this).load(selete_bg).into(rechage_alipay_img);
            Glide.with(this).load(notSeleteb_bg).into(rechage_wxpay_img);
        } else {
            Glide.with(this).load(selete_bg).into(rechage_wxpay_img);
            Glide.with(this).load(notSeleteb_bg).into(rechage_alipay_img);
        }
    }


    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }


    /**
     * 获取支付产品列表
     */
    public void getProductDataList() {
        try {
            // The outer try only covers building and sending the request. The callbacks run later,
            // outside it, which is why onResponse has its own JSON catch.
            GetProductInfoReq.getData("1", new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // ResponseBaseUtils unwraps the raw body first; Gson then parses the result,
                    // and a code of "0" means success.
                    response = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d(TAG, "h返回:" + response);
                    RechargeResp resp = null;
                    try {
                        resp = new Gson().fromJson(response, RechargeResp.class);
                    } catch (JsonSyntaxException e) {
                        // A malformed body is reported to UMCrash with the raw text and leaves
                        // resp null, so the null check below skips all updates.
                        UMCrash.generateCustomLog("RechargeResp JsonException", response);
                    }
                    if (resp != null && "0".equals(resp.getCode())) {
                        if (resp.getData() != null) {
                            // Replaces the list only when data is present, so a failed request
                            // leaves the earlier, possibly empty, list in place and confirmWelfare
                            // will report that no product is available.
                            rechageList = resp.getData();
                            if (rechageList != null && rechageList.size() > 0) {
                                RechageBean rechageBean = rechageList.get(0);
                                String      description = rechageBean.getDescription();
                                String      remark      = rechageBean.getRemark();
                                // Blank or whitespace-only texts leave the layout's default
                                // wording unchanged, for both the pay description and the remark.
                                if (!StringUtils.isTrimEmpty(description)) {
                                    to_pay_desc.setText(description);
                                }
                                if (!StringUtils.isTrimEmpty(remark)) {
                                    tv_desc.setText(remark);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "h返回:" + e);
        }
    }

    private void confirmWelfare() {
        // An empty field stops here with an error, so mobile never becomes empty through this
        // path.
        if (TextUtils.isEmpty(mobile_text.getText())) {
            promptDialog.showError("请填写手机号码");
            return;
        }
        mobile = mobile_text.getText().toString();
        // Checks the product list here because toCheckMobile and toPay read index 0 without
        // testing it.
        if (rechageList != null && rechageList.size() != 0) {
            mobile_text.clearFocus();
            // Hides the soft keyboard so the payment panel shown next is not covered by it.
            hideKeyboard(new View(this));
            select_pay_item.setVisibility(View.VISIBLE);
        } else {
            promptDialog.showError("获取不到支付产品");
        }
    }

    private void toCheckMobile(int payType, String mobile) {
        // Used when the unwrapped body is empty or the reply has no message. The lambda-like
        // capture works because the local is never reassigned.
        String errMsg = "请求异常";
        try {
            // With an empty list this throws IndexOutOfBoundsException, which the outer catch
            // turns into the generic failure prompt before any request is sent.
            RechageBean rechageBean = rechageList.get(0);
            ReqCheckMobile req      = new ReqCheckMobile();
            req.setMobile(mobile);
            // The check request takes the product id as a string, while toPay's order request sets
            // it as the bean's own type.
            req.setProductId(rechageBean.getProductId() + "");
            RequestCheckMoblieConfig.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "getPrepayId error=====" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d(TAG, "getPrepayId success=====" + response);
                    if (TextUtils.isEmpty(response)) {
                        promptDialog.showError(errMsg);
                        return;
                    }
                    CommonResp resp = new Gson().fromJson(response, CommonResp.class);
                    // Only a "0" code moves on to creating the order, with the same payType and
                    // mobile passed through unchanged.
                    if (resp != null && "0".equals(resp.getCode())) {
                        toPay(payType, mobile);
                    } else {
                        // Shows the server's message when it has one; for example a reply with a
                        // non-"0" code and an empty msg shows errMsg instead.
                        promptDialog.showError(resp == null || TextUtils.isEmpty(resp.getMsg()) ? errMsg : resp.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "error=====" + e.getMessage());
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    private void toPay(int payType, String mobile) {
        String errMsg = "支付异常";
        try {
            // Reads the same first product that toCheckMobile checked, so the check and the order
            // refer to one product id.
            RechageBean rechageBean = rechageList.get(0);
            OrderReqBean reqBean = new OrderReqBean();
            reqBean.setPayType(payType);
            reqBean.setMobile(mobile);
            reqBean.setProductId(rechageBean.getProductId());
            LogUtil.d(TAG, "payType = " + payType);
            LogUtil.d(TAG, "mobile = " + mobile);
            LogUtil.d(TAG, "rechageBean.getProductId() = " + rechageBean.getProductId());
            GetOrderInfoReq.getData(reqBean, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "getPrepayId error=====" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d(TAG, "getPrepayId success=====" + response);
                    if (TextUtils.isEmpty(response)) {
                        promptDialog.showError(errMsg);
                        return;
                    }
                    // resp stays null on a JSON syntax error, and the null check below turns that
                    // into the errMsg prompt.
                    GetOrderInfoResp resp = null;
                    try {
                        resp = new Gson().fromJson(response, GetOrderInfoResp.class);
                    } catch (JsonSyntaxException e) {
                        UMCrash.generateCustomLog("VideoListResp JsonException", response);
                    }
                    if (resp == null) {
                        promptDialog.showError(errMsg);
                        return;
                    }
                    if ("0".equals(resp.getCode())) {
                        // payType is the value captured when the payment panel was confirmed, so a
                        // later tap on a method button cannot change this order.
                        if (payType == 1) {
                            WXPayUtil.startPay(resp, rechageBean);
                        } else if (payType == 2) {
                            // Copied into a separate final local so the anonymous NotifyListener
                            // can capture it, since resp itself is assigned more than once.
                            GetOrderInfoResp finalOrderBean = resp;
                            AlipayUtils      alipayUtils    = new AlipayUtils(WelfareActivity.this, new NotifyListener() {
                                @Override
                                public void success(Object object) {
                                    // On Alipay success the order's prepay id is reported through
                                    // AlipayUtils.notifyOrder before the success dialog appears.
                                    AlipayUtils.notifyOrder(finalOrderBean.getData().getPrepayid());
                                    // The dialog has empty confirm and cancel handlers and no
                                    // cancel text, so it only informs and then closes.
                                    new XPopup.Builder(mcontext).asConfirm("提示", "支付成功", "",
                                            "确定", new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {

                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {

                                                }
                                            }, false).show();
                                }

                                @Override
                                public void error(Object object) {
                                    // A failed Alipay payment only shows this dialog. The order is
                                    // not reported and the screen stays open, so the user can try
                                    // again.
                                    new XPopup.Builder(mcontext).asConfirm("提示", "支付失败", "",
                                            "确定", new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                }
                                            }, false).show();
                                }
                            });
                            // Starts Alipay for the order just created. The listener passed to the
                            // constructor above is what receives the result.
                            alipayUtils.startPay(resp, rechageBean);
                        }
                    } else {
                        // A non-"0" order reply shows the server's msg directly, without the
                        // errMsg fallback used in toCheckMobile.
                        promptDialog.showError(resp.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "error=====" + e.getMessage());
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Gets InputMethodManager from the given view's context and hides the soft input for that
     * view's window token. The null check covers a missing input service.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
