// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: aligns the selected paragraphs centre.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentCenter() {
        super("居中", Layout.Alignment.ALIGN_CENTER);
    }
}
