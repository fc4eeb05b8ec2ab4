// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: aligns the selected paragraphs left.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem {
    public ARE_ToolItem_AlignmentLeft() {
        super("左对齐");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        setParagraphs(editText, start, end, false);
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof AlignmentSpan;
    }

    @Override
    protected Object newSpan() {
        return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
    }
}
