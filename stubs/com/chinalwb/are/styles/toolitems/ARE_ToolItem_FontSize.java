// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: a text size, picked from a list, on the selection.
package com.chinalwb.are.styles.toolitems;

import android.text.style.AbsoluteSizeSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontSize extends ARE_ToolItem {
    private static final int[] SIZES = {12, 14, 16, 18, 22, 28};

    public ARE_ToolItem_FontSize() {
        super("字号");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        String[] words = new String[SIZES.length];
        for (int i = 0; i < SIZES.length; i++) words[i] = String.valueOf(SIZES[i]);
        choose(editText, start, end, words, SIZES);
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof AbsoluteSizeSpan;
    }

    @Override
    protected Object copy(Object span) {
        return valueSpan(((AbsoluteSizeSpan) span).getSize());
    }

    @Override
    protected Object valueSpan(int value) {
        return new AbsoluteSizeSpan(value, true);
    }
}
