// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: picks an image with the system's
// picker and hands it to the editor's ImageStrategy (or puts it in as it is when none is set).
package com.chinalwb.are.styles.toolitems;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

public class ARE_ToolItem_Image extends ARE_ToolItem {
    private static final int REQUEST_CODE = 7201;

    public ARE_ToolItem_Image() {
        super("图片");
    }

    @Override
    protected void apply(AREditText editText, int start, int end) {
        Context context = editText.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity) context).startActivityForResult(pick, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AREditText editText = getEditText();
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null || editText == null) {
            return;
        }
        ARE_Style_Image style = new ARE_Style_Image(editText);
        if (editText.getImageStrategy() != null) {
            editText.getImageStrategy().uploadAndInsertImage(data.getData(), style);
        } else {
            style.insertImage(data.getData(), AreImageSpan.ImageType.URI);
        }
    }
}
