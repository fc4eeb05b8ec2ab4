// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: the common part of the
// three alignment items, which align the selected paragraphs.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.chinalwb.are.AREditText;

abstract class ARE_ToolItem_Alignment extends ARE_ToolItem {
    private final Layout.Alignment alignment;

    ARE_ToolItem_Alignment(String label, Layout.Alignment alignment) {
        super(label);
        this.alignment = alignment;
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
        return new AlignmentSpan.Standard(alignment);
    }
}
