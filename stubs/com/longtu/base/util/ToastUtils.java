// Stand-in for the com.longtu.base utility library, which no registry serves: the toast helper its callers use.
package com.longtu.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
