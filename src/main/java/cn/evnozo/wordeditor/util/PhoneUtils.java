package cn.evnozo.wordeditor.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Phone identifiers.
 */
public class PhoneUtils {

    /**
     * The IMEI, or null where it may not be read (Android 10 and later, or no READ_PHONE_STATE).
     */
    public static String getIMEIDeviceId(Context context) {
        // From Android 10, getDeviceId throws for ordinary apps even with the permission, so it is
        // not called there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getDeviceId();
    }
}
