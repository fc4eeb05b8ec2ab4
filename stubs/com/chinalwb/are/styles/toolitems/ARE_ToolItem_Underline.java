// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: underline on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

public class ARE_ToolItem_Underline extends ARE_ToolItem {
    public ARE_ToolItem_Underline() {
        super("下划线");
    }

    @Override
    protected boolean matches(Object span) {
        return span.getClass() == UnderlineSpan.class;
    }

    @Override
    protected Object newSpan() {
        return new UnderlineSpan();
    }
}
