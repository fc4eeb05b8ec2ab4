// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: strike-through on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem {
    public ARE_ToolItem_Strikethrough() {
        super("删除线");
    }

    @Override
    protected boolean matches(Object span) {
        return span.getClass() == StrikethroughSpan.class;
    }

    @Override
    protected Object newSpan() {
        return new StrikethroughSpan();
    }
}
