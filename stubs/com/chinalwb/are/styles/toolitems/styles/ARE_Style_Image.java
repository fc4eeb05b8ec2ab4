// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: puts an image at the editor's cursor.
package com.chinalwb.are.styles.toolitems.styles;

import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;

public class ARE_Style_Image {
    private final AREditText editText;

    public ARE_Style_Image(AREditText editText) {
        this.editText = editText;
    }

    public void insertImage(Uri uri, AreImageSpan.ImageType type) {
        Editable text = editText.getEditableText();
        int at = Math.max(Selection.getSelectionEnd(text), 0);
        String source = uri.toString();
        text.insert(at, "\uFFFC");
        text.setSpan(new AreImageSpan(editText.loadImage(source), source), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(text, at + 1);
    }
}
