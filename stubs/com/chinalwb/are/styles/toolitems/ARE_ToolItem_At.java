// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: an @ after the selection, to name someone.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;

public class ARE_ToolItem_At extends ARE_ToolItem {
    public ARE_ToolItem_At() {
        super("@");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        insert(editText, end, "@");
    }
}
