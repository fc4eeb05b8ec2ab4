// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: superscript on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SuperscriptSpan;

public class ARE_ToolItem_Superscript extends ARE_ToolItem {
    public ARE_ToolItem_Superscript() {
        super("上标");
    }

    @Override
    protected boolean matches(Object span) {
        return span.getClass() == SuperscriptSpan.class;
    }

    @Override
    protected Object newSpan() {
        return new SuperscriptSpan();
    }
}
