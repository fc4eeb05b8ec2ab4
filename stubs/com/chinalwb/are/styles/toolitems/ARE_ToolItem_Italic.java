// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: italic on the selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Italic extends ARE_ToolItem {
    public ARE_ToolItem_Italic() {
        super("斜体");
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
    }

    @Override
    protected Object newSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }
}
