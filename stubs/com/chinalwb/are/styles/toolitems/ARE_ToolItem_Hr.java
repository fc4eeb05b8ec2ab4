// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: a dividing line, on a line of its own, after the selection.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_Hr extends ARE_ToolItem {
    public ARE_ToolItem_Hr() {
        super("分割线");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        insert(editText, end, "\n────────────────\n");
    }
}
