/*
 * Colours an activity's status bar: it clears the translucent-status flag and sets the
 * draw-system-bar-backgrounds flag that setStatusBarColor needs to take effect.
 */
package org.wordpress.android.editor.lib.flyn;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour.
 */
public class Eyes {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
