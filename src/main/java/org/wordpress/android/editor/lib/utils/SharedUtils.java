/*
 * Stores editor settings as integers in the private preferences file "PROJECT": each setter writes
 * one key and commits it, and each getter reads it back with a fixed default. Every method reloads
 * the preferences from the given Context into the shared static field before using it, so no call
 * order is needed.
 */
package org.wordpress.android.editor.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.wordpress.android.editor.example.R;

public class SharedUtils {
    /**
     * Overwritten by every call; it only holds the last instance loaded.
     */
    private static SharedPreferences sharedPreferences;
    private static final String PROJECT = "PROJECT";

    public static void setSoftHeight(Context context, int softHeight) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("softHeight", softHeight);
        // commit() writes synchronously on the calling thread and its boolean result is not
        // checked; the same holds for every setter below.
        editor.commit();
    }

    /**
     * 获取键盘高度
     */
    public static Integer getSoftHeight(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        // 800 is returned until a height has been stored; the value comes back boxed as Integer.
        return sharedPreferences.getInt("softHeight", 800);
    }

    public static void setShareWordNum(Context context, int shareWordNum) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("shareWordNum", shareWordNum);
        editor.commit();
    }

    public static int getShareWordNum(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        // Defaults when unset: 300 here, 5 for the image count, 15 for the max count and 0 for the
        // history recovery count.
        return sharedPreferences.getInt("shareWordNum", 300);
    }

    public static void setShareImgNum(Context context, int shareImgNum) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("shareImgNum", shareImgNum);
        editor.commit();
    }

    public static int getShareImgNum(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("shareImgNum", 5);
    }

    public static void setShareMaxNum(Context context, int shareMaxNum) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("shareMaxNum", shareMaxNum);
        editor.commit();
    }

    public static int getShareMaxNum(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("shareMaxNum", 15);
    }

    public static void setThemeColor(Context context, int themeColor) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("themeColor", themeColor);
        editor.commit();
    }

    public static int getThemeColor(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        // The default is the resource id R.color.colorPrimary, not a resolved color value, while
        // the setter stores whatever int it is given.
        return sharedPreferences.getInt("themeColor", R.color.colorPrimary);
    }

    public static void setHistoryRecoveryNum(Context context, int historyRecoveryNum) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("historyRecoveryNum", historyRecoveryNum);
        editor.commit();
    }

    public static int getHistoryRecoveryNum(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("historyRecoveryNum", 0);
    }
}
