// Stand-in for Kongzue Dialog v2 (com.kongzue.dialog.v2), which no registry serves: a short tip that closes by itself, built in code.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

public class TipDialog {
    private static final int SHOW_TIME_SHORT = 0, SHOW_TIME_LONG = 1;
    private static final int TYPE_ERROR = 1, TYPE_FINISH = 2;

    public static void show(Context context, String tip, int type) {
        show(context, tip, SHOW_TIME_SHORT, type);
    }

    /** The type sets the mark and colour of the tip: orange warning, red error, green finish. */
    public static void show(Context context, String tip, int howLong, int type) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(context);
        String mark = type == TYPE_FINISH ? "✓ " : type == TYPE_ERROR ? "✕ " : "! ";
        tv.setText(mark + tip);
        tv.setTextColor(type == TYPE_FINISH ? Color.rgb(0x43, 0xA0, 0x47)
                : type == TYPE_ERROR ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0xEF, 0x6C, 0x00));
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(tv);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(DialogSettings.background()));
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, howLong == SHOW_TIME_LONG ? 3500 : 2000);
    }
}
