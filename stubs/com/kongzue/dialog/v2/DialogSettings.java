// Stand-in for Kongzue Dialog v2 (com.kongzue.dialog.v2), which no registry serves: the settings its callers set.
package com.kongzue.dialog.v2;

import android.graphics.Color;

public class DialogSettings {
    /** Theme of the tip and wait dialogs: 0 light, 1 dark. */
    public static int tip_theme = 0;
    /** A plain Dialog draws no blur: accepted and not read. */
    public static boolean use_blur = true;

    static int background() {
        return tip_theme == 1 ? Color.argb(0xDD, 0x22, 0x22, 0x22) : Color.WHITE;
    }

    static int textColor() {
        return tip_theme == 1 ? Color.WHITE : Color.BLACK;
    }
}
