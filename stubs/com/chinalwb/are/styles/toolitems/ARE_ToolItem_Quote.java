// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: a quote on the selected paragraphs, or off them.
package com.chinalwb.are.styles.toolitems;

import android.text.style.QuoteSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Quote extends ARE_ToolItem {
    public ARE_ToolItem_Quote() {
        super("引用");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        setParagraphs(editText, start, end, true);
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof QuoteSpan;
    }

    @Override
    protected Object newSpan() {
        return new QuoteSpan();
    }
}
