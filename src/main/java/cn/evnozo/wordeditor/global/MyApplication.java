package cn.evnozo.wordeditor.global;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.evnozo.wordeditor.BuildConfig;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;
import org.wordpress.android.editor.lib.base.BaseApplication;
import org.wordpress.android.editor.lib.dao.NoteEventSubscriber;

/**
 * The application: keeps itself for the static getters, and runs the start-up that needs the
 * user's privacy consent once it is given (initConfig).
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters return this instance. Before onCreate has run they give null, or
        // throw in getAppResources.
        instance = this;
        // The subscriber stays registered for the life of the process; nothing here unregisters
        // it.
        EventBus.getDefault().register(new NoteEventSubscriber(this));
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    /** What the start-up needs once the user has agreed to the privacy policy. */
    public static void initConfig() {
        // the channel this build is made for, which the requests send as "app_channel_no"
        SPUtils.getInstance().put("app_channel_no", BuildConfig.FLAVOR);
        // the device's advertising id where it has one; the ad request sends it as the device number
        UMConfigure.getOaid(instance, oaid -> {
            // A null or empty id is not stored, so any id stored earlier stays.
            if (!TextUtils.isEmpty(oaid)) {
                SPUtils.getInstance().put("app_aoid", oaid);
            }
        });
    }
}
