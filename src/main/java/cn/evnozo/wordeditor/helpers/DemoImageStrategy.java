package cn.evnozo.wordeditor.helpers;

import android.content.Context;
import android.net.Uri;

import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

/**
 * Puts the picked image into the editor as it is: there is no server to upload it to.
 */
public class DemoImageStrategy implements ImageStrategy {

    /**
     * The context is not kept or used.
     */
    public DemoImageStrategy(Context context) {
    }

    @Override
    public void uploadAndInsertImage(Uri uri, ARE_Style_Image areStyleImage) {
        // The image goes in at once from its local uri, and nothing is uploaded first.
        areStyleImage.insertImage(uri, AreImageSpan.ImageType.URI);
    }
}
