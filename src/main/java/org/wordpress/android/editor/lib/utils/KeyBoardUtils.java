/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, and tells from a touch's
 * position whether it fell outside the focused EditText.
 */
package org.wordpress.android.editor.lib.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘焦点操作工具类
 */
public class KeyBoardUtils {
    /**
     * 打开键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void openKeybord(View mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }

    /**
     * 关闭键盘
     * @param mEditText 输入框
     * @param mContext 上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        if (mContext != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding is keyed to the window token of the field, not to the field itself.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 判断是否隐藏软键盘
     * @param v 当前获取焦点的控件
     * @param ev 事件
     * @return true 说明要隐藏软键盘，false反之
     */
    public static boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取当前获取焦点的控件的位置
            v.getLocationInWindow(leftTop);
            // The view's bounds in window coordinates; ev's getX and getY are compared against
            // them as is, so the event must be in the same coordinates.
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            //触摸点在当前获取焦点控件的范围内，说明不需要隐藏键盘
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }


}
