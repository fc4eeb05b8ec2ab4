// Stand-in for promptlibrary (me.leefeng.promptlibrary), which no registry serves: loading, error, success and warning
// prompts of an activity, one at a time, in an android Dialog built in code.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long SHOW_TIME = 1500;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** A plain Dialog does not animate: accepted and ignored. */
    public void setViewAnimDuration(long duration) {
    }

    public void showLoading(String text) {
        LinearLayout body = body();
        body.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(text)) {
            body.addView(text(text, Color.BLACK));
        }
        show(body, false, false);
    }

    public void showError(String text) {
        LinearLayout body = body();
        body.addView(text("✕ " + text, Color.rgb(0xC6, 0x28, 0x28)));
        show(body, true, true);
    }

    public void showSuccess(String text) {
        LinearLayout body = body();
        body.addView(text("✓ " + text, Color.rgb(0x2E, 0x7D, 0x32)));
        show(body, true, true);
    }

    /** A warning with its buttons; a click runs the button's listener and closes the prompt. */
    public void showWarnAlert(String text, PromptButton... buttons) {
        LinearLayout body = body();
        body.addView(text("! " + text, Color.rgb(0xE6, 0x51, 0x00)));
        LinearLayout row = new LinearLayout(activity);
        for (final PromptButton button : buttons) {
            TextView tv = text(button.text, Color.BLACK);
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(button.focusBacColor));
            bg.addState(new int[0], new ColorDrawable(Color.WHITE));
            tv.setBackground(bg);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (button.listener != null) {
                        button.listener.onClick(button);
                    }
                }
            });
            row.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        body.addView(row);
        show(body, true, false);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void show(View body, boolean cancelable, boolean autoDismiss) {
        dismiss();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(body);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setCancelable(cancelable);
        dialog.show();
        if (autoDismiss) {
            handler.postDelayed(dismissRunnable, SHOW_TIME);
        }
    }

    private LinearLayout body() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        body.setPadding(pad, pad, pad, pad);
        body.setMinimumWidth(dp(200));
        return body;
    }

    private TextView text(String s, int color) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(8);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }
}
