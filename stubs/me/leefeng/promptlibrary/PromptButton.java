// Stand-in for promptlibrary (me.leefeng.promptlibrary), which no registry serves: a button of a warning prompt.
package me.leefeng.promptlibrary;

import android.graphics.Color;

public class PromptButton {
    final String text;
    final PromptButtonListener listener;
    int focusBacColor = Color.LTGRAY;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    /** The button's colour while it is pressed. */
    public void setFocusBacColor(int color) {
        focusBacColor = color;
    }
}
