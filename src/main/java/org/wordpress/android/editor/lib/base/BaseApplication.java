/*
 * Keeps process-wide static copies of the application context, the files directory path and the
 * default display's pixel size, all filled in onCreate.
 */
package org.wordpress.android.editor.lib.base;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

public class BaseApplication extends Application
{

    private static Context APP_CONTEXT;

    public static int width;

    public static int height;

    public static String APP_PATH;

    @Override
    public void onCreate()
    {
        super.onCreate();

        APP_CONTEXT = this;

        APP_PATH = getFilesDir().getPath();

        // The width and height are read once at startup and are not refreshed later by this class.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        height = windowManager.getDefaultDisplay().getHeight();
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

    public static Context getApp() {
        return APP_CONTEXT;
    }

}
