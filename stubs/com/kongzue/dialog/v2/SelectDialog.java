// Stand-in for Kongzue Dialog v2 (com.kongzue.dialog.v2), which no registry serves: a message with two buttons, on an android AlertDialog.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {
    private final AlertDialog.Builder builder;

    private SelectDialog(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public static SelectDialog build(Context context, String title, String message,
                                     String okText, DialogInterface.OnClickListener okListener,
                                     String cancelText, DialogInterface.OnClickListener cancelListener) {
        // Builds a stock AlertDialog, so Kongzue's own styled dialog layouts do not appear here,
        // unlike the library, which draws its own dialog.
        return new SelectDialog(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener));
    }

    public void showDialog() {
        builder.show();
    }
}
