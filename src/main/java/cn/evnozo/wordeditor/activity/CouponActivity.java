/*
 * Lets the user type a redeem code, sends it with RequestCoupon.checkData, and reports the result
 * in popups. onCreate sets up the prompt dialog and context before initView wires the back and
 * submit buttons and shows an optional description passed in the intent. Submitting checks the
 * field first, then sendMsg posts the trimmed code. A reply whose code is "0" opens a confirm
 * popup that leads to WelfareActivity; any other reply shows the server's message or a fallback
 * text.
 */
package cn.evnozo.wordeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.http.request.RequestCoupon;
import cn.evnozo.wordeditor.http.response.CommonResp;
import cn.evnozo.wordeditor.util.LogUtil;
import cn.evnozo.wordeditor.util.StatusBarUtil;
import cn.evnozo.wordeditor.widget.JustifyTextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CouponActivity extends BaseActivity implements View.OnClickListener {
    private EditText coupon_txt;
    private JustifyTextView tv_desc;
    private ImageView ivBack;
    private TextView coupon_btn;
    private PromptDialog promptDialog;
    private String TAG = "CouponActivity";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        // The dialog and mContext are set before initView and before any request, because the
        // validation prompt and the network callbacks both use them.
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        mContext = this;
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        coupon_txt = (EditText) findViewById(R.id.coupon_txt);
        coupon_btn = (TextView) findViewById(R.id.coupon_btn);
        coupon_btn.setOnClickListener(this);
        tv_desc = findViewById(R.id.tv_desc);
        try {
            // The "sourceDesc" extra is optional, and a missing or whitespace-only value leaves
            // the layout's own text in place; any exception while reading it is printed and the
            // screen still works.
            String sourceDesc = getIntent().getStringExtra("sourceDesc");
            if (!StringUtils.isTrimEmpty(sourceDesc)) {
                tv_desc.setText(sourceDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The arrow and the system back key (onBackPressed) both close with the
                // transition-aware finish, so they behave the same.
                supportFinishAfterTransition();
                break;
            case R.id.coupon_btn:
                submitCoupon();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    /**
     * An empty field, or one of spaces only, is rejected here; anything else is sent trimmed.
     */
    private void submitCoupon() {
        if (TextUtils.isEmpty(coupon_txt.getText().toString().trim())) {
            promptDialog.showError("请输入兑换码");
        } else {
            sendMsg();
        }
    }

    private void sendMsg() {
        try {
            // The code is trimmed again here, so leading or trailing spaces typed by the user are
            // never sent.
            RequestCoupon.checkData(coupon_txt.getText().toString().trim(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure shows only the error prompt, with no popup.
                    promptDialog.showError("兑换失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped before the prompt is dismissed and the JSON is
                    // parsed.
                    response = ResponseBaseUtils.getRealResponse(response);
                    promptDialog.dismiss();
                    LogUtil.e(TAG, "resp : " + response);
                    // Gson returns null for an empty body, which is why resp is null-checked below
                    // and such a reply falls into the failure branch.
                    CommonResp resp = new Gson().fromJson(response, CommonResp.class);
                    if (resp != null && "0".equals(resp.getCode())) {
                        // Confirming and cancelling both start WelfareActivity with the same
                        // "sourceTitle" extra, so closing the dialog either way moves on to it.
                        new XPopup.Builder(mContext)
                                .asConfirm("提示", "兑换成功,马上去使用", "", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent(mContext, WelfareActivity.class);
                                                intent.putExtra("sourceTitle", "活动");
                                                startActivity(intent);
                                            }
                                        }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        Intent intent = new Intent(mContext, WelfareActivity.class);
                                        intent.putExtra("sourceTitle", "活动");
                                        startActivity(intent);
                                    }
                                }, false)
                                .show();
                    } else {
                        String msg;
                        // Example: code "1" with msg "expired" shows "expired"; a null resp or an
                        // empty msg shows the fixed failure text.
                        if (resp != null && !TextUtils.isEmpty(resp.getMsg())) {
                            msg = resp.getMsg();
                        } else {
                            msg = "兑换失败";
                        }
                        new XPopup.Builder(mContext)
                                .asConfirm("提示", msg, "", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                            }
                                        }, null, false)
                                .show();
                    }

                }
            });
        } catch (Exception e) {
            promptDialog.showError("兑换失败");
        }

    }
}
