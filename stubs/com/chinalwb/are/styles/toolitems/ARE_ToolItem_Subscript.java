// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: subscript on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SubscriptSpan;

public class ARE_ToolItem_Subscript extends ARE_ToolItem {
    public ARE_ToolItem_Subscript() {
        super("下标");
    }

    @Override
    protected boolean matches(Object span) {
        return span.getClass() == SubscriptSpan.class;
    }

    @Override
    protected Object newSpan() {
        return new SubscriptSpan();
    }
}
