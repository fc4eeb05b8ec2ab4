// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: a background colour, picked from a list, on the selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_BackgroundColor extends ARE_ToolItem {
    public ARE_ToolItem_BackgroundColor() {
        super("背景色");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        choose(editText, start, end, new String[]{"黄", "绿", "蓝", "粉", "白"},
                new int[]{Color.YELLOW, 0xFFC8E6C9, 0xFFBBDEFB, 0xFFF8BBD0, Color.WHITE});
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof BackgroundColorSpan;
    }

    @Override
    protected Object copy(Object span) {
        return valueSpan(((BackgroundColorSpan) span).getBackgroundColor());
    }

    @Override
    protected Object valueSpan(int value) {
        return new BackgroundColorSpan(value);
    }
}
