package cn.evnozo.wordeditor.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Status and navigation bar colours for the screens that draw under the status bar.
 */
public class StatusBarUtil {

    /**
     * Always white, whatever colour the screen gives its status bar.
     */
    public static void setNavbarColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.WHITE);
    }

    /** Lays the content out under the status bar and gives the bar the colour. */
    public static void setStatusBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN draws the content under the bar; LIGHT_STATUS_BAR turns the bar's
        // icons dark, so the colour should be light.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // colorRes is a colour resource id, not a colour value.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Makes the view as tall as the status bar, so that it stands in for it. */
    public static void setMyBarHeight(View view, Activity activity) {
        // When the platform has no such dimension, the view is set to height 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have layout params, as an inflated view does.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}
