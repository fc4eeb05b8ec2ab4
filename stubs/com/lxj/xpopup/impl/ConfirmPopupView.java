// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a title, a message and cancel/confirm buttons, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    protected final LinearLayout body;
    protected final TextView tvTitle, tvContent, tvCancel, tvConfirm;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(Context context, String title, String content, OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.cancelListener = cancelListener;
        int pad = dp(16);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setMinimumWidth(dp(280));
        body.setPadding(pad, pad, pad, pad / 2);
        tvTitle = text(title, 18, Color.BLACK);
        tvContent = text(content, 15, Color.DKGRAY);
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        body.addView(tvTitle);
        body.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        tvCancel = text("取消", 15, Color.GRAY);
        tvConfirm = text("确定", 15, Color.rgb(0x1E, 0x88, 0xE5));
        tvCancel.setPadding(pad, pad / 2, pad, pad / 2);
        tvConfirm.setPadding(pad, pad / 2, pad, pad / 2);
        tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        body.addView(buttons);
        addView(body);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfirmPopupView.this.cancelListener != null) {
                    ConfirmPopupView.this.cancelListener.onCancel();
                }
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
                if (autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    public void setListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /** An empty text keeps the button's own word. */
    public ConfirmPopupView setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) tvConfirm.setText(text);
        return this;
    }

    public ConfirmPopupView setCancelText(String text) {
        if (!TextUtils.isEmpty(text)) tvCancel.setText(text);
        return this;
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
        return tv;
    }

    protected int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
