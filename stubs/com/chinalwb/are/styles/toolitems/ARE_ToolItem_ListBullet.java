// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: a bullet on the selected paragraphs, or off them.
package com.chinalwb.are.styles.toolitems;

import android.text.style.BulletSpan;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem {
    public ARE_ToolItem_ListBullet() {
        super("项目符号");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        setParagraphs(editText, start, end, true);
    }

    @Override
    protected boolean matches(Object span) {
        return span instanceof BulletSpan;
    }

    @Override
    protected Object newSpan() {
        return new BulletSpan();
    }
}
