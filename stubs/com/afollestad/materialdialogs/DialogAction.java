// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs), whose served build needs the pre-AndroidX support library:
// which button was clicked.
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * No NEUTRAL, unlike the library's enum.
     */
    POSITIVE, NEGATIVE
}
