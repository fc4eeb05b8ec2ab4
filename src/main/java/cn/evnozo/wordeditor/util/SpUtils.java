/*
 * Singleton facade over blankj's SPUtils default store. Each getter and put forwards its key and
 * value there, so values written here are visible to direct SPUtils reads; PayConfig uses both
 * routes.
 */
package cn.evnozo.wordeditor.util;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's preferences. The same keys are read through blankj's SPUtils too, so they are kept in
 * its default store.
 */
public class SpUtils {

    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored; both getInstance overloads return the same object.
     */
    public static SpUtils getInstance(Context context) {
        return INSTANCE;
    }

    public String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public String getString(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return SPUtils.getInstance().getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    /**
     * With commit set to true, the write is synchronous, as PayConfig.setPaySwitch uses it; the
     * two-argument put leaves the write mode to SPUtils' default.
     */
    public void put(String key, String value, boolean commit) {
        SPUtils.getInstance().put(key, value, commit);
    }

    public void put(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }
}
