// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: aligns the selected paragraphs left.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentLeft() {
        super("左对齐", Layout.Alignment.ALIGN_NORMAL);
    }
}
