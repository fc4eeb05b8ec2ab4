/*
 * Reports whether certain apps are installed by asking the PackageManager for each fixed package
 * name. A NameNotFoundException means that package is absent. The second check accepts either of
 * two package names.
 */
package cn.evnozo.wordeditor.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the WeChat or QQ app is installed.
 */
public class Utils {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    /**
     * A package counts as installed when getPackageInfo returns without throwing; flag 0 asks for
     * no extra details.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
