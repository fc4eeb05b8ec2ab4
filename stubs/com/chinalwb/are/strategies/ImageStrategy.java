// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: how a picked image gets into the editor.
package com.chinalwb.are.strategies;

import android.net.Uri;

import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

public interface ImageStrategy {
    void uploadAndInsertImage(Uri uri, ARE_Style_Image areStyleImage);
}
