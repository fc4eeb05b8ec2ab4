// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: an image in the text that keeps its source.
package com.chinalwb.are.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AreImageSpan extends ImageSpan {
    public enum ImageType {
        URI
    }

    public AreImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }
}
