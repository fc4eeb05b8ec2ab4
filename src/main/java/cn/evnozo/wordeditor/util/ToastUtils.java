package cn.evnozo.wordeditor.util;

/**
 * Short toasts, shown through blankj's ToastUtils.
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        // The full name is needed because this class has the same simple name.
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }
}
