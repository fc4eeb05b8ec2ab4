package cn.evnozo.wordeditor.global;

import android.content.Context;

import cn.evnozo.wordeditor.BuildConfig;

import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng's start with the app's key, once the user has agreed to the privacy policy. The splash calls
 * it more than once a launch; Umeng starts only on the first call.
 */
public class UmInitConfig {

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APPKEY";

    public static void init(Context context) {
        // Later calls in the same process return here, so Umeng starts once.
        if (UMConfigure.getInitStatus()) {
            return;
        }
        // The flavor is the channel, the same value initConfig stores as app_channel_no.
        UMConfigure.init(context, UMENG_APP_KEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
