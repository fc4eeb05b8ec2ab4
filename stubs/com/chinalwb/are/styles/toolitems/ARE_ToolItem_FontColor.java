// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: a text colour, picked from a list, on the selection.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_FontColor extends ARE_ToolItem {
    public ARE_ToolItem_FontColor() {
        super("字色");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        choose(editText, start, end, new String[]{"黑", "红", "绿", "蓝", "橙", "灰"},
                new int[]{Color.BLACK, Color.RED, 0xFF2E7D32, Color.BLUE, 0xFFEF6C00, Color.GRAY});
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof ForegroundColorSpan;
    }

    @Override
    protected Object copy(Object span) {
        return valueSpan(((ForegroundColorSpan) span).getForegroundColor());
    }

    @Override
    protected Object valueSpan(int value) {
        return new ForegroundColorSpan(value);
    }
}
