package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: a list of the
 * sign-in choices ("weixin", "qq", anything else is the account) that hands the choice to the listener.
 */
public class LoginDialogUtil {

    public interface LoginListener {
        void loginFromWX();

        void loginFromQQ();

        void loginFromAccount();
    }

    public static void showLoginDialog(Activity activity, String[] types, LoginListener listener) {
        String[] labels = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            labels[i] = "weixin".equals(types[i]) ? "微信登录" : "qq".equals(types[i]) ? "QQ登录" : "手机号登录";
        }
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setItems(labels, (dialog, which) -> {
                    if ("weixin".equals(types[which])) {
                        listener.loginFromWX();
                    } else if ("qq".equals(types[which])) {
                        listener.loginFromQQ();
                    } else {
                        listener.loginFromAccount();
                    }
                })
                .show();
    }
}
