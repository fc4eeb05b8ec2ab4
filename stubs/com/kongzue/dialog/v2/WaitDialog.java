// Stand-in for Kongzue Dialog v2 (com.kongzue.dialog.v2), which no registry serves: one loading dialog at a time, built in code.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {
    private static Dialog current;

    public static void show(Context context, String tip) {
        dismiss();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad * 2, pad, pad * 2, pad);
        body.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(tip)) {
            TextView tv = new TextView(context);
            tv.setText(tip);
            tv.setTextColor(DialogSettings.textColor());
            body.addView(tv);
        }
        current = new Dialog(context);
        current.requestWindowFeature(Window.FEATURE_NO_TITLE);
        current.setContentView(body);
        current.getWindow().setBackgroundDrawable(new ColorDrawable(DialogSettings.background()));
        current.setCancelable(false);
        current.show();
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
