// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: bold on the selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Bold extends ARE_ToolItem {
    public ARE_ToolItem_Bold() {
        super("粗体");
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
    }

    @Override
    protected Object newSpan() {
        return new StyleSpan(Typeface.BOLD);
    }
}
