// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: aligns the selected paragraphs right.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentRight() {
        super("右对齐", Layout.Alignment.ALIGN_OPPOSITE);
    }
}
