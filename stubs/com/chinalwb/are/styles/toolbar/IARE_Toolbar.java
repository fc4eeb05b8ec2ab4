// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: the toolbar as the app sees it.
package com.chinalwb.are.styles.toolbar;

import android.content.Intent;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem;

public interface IARE_Toolbar {
    void addToolbarItem(ARE_ToolItem item);

    void setEditText(AREditText editText);

    AREditText getEditText();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
