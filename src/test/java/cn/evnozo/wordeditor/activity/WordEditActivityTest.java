/*
 * Checks that WordEditActivity opens a .doc and autosaves each edit. A resource .doc is copied
 * into the cache dir and passed through the "path" extra. The test polls until the background load
 * fills the rich editor, then checks the text, one bold span and the title. Appended text must be
 * written back as a .doc under FileUtils.getRootPath(), with the save button's text reporting the
 * outcome. A second edit, made after that path has been turned into a directory, must report
 * failure.
 */
package cn.evnozo.wordeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.util.FileUtils;
import cn.evnozo.wordeditor.word2html.HtmlFileUtil;

import com.chinalwb.are.AREditText;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordEditActivityTest {

    @Test
    public void aDocOpensAndEachChangeIsSavedAsDoc() throws Exception {
        // a .doc found on the device, as the import screen hands it on
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "letter.doc");
        // The activity is given a file path, not a stream, so the resource is first copied to a
        // real file.
        try (InputStream in = getClass().getResourceAsStream("/docs/sample.doc")) {
            Files.copy(in, doc.toPath());
        }
        WordEditActivity activity = Robolectric.buildActivity(WordEditActivity.class,
                new Intent().putExtra("path", doc.getPath())).setup().get();
        AREditText editor = activity.findViewById(R.id.richEditText);
        // Polls at most 100 times, sleeping 50 ms of real time each round (about 5 s in all), and
        // runs queued main-looper work after each sleep. It stops as soon as the editor holds
        // text, because the load finishes off the main thread.
        for (int i = 0; i < 100 && editor.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String text = editor.getText().toString();
        assertTrue(text, text.startsWith("Hello Word 97"));
        // the .doc's bold word is bold, and no style sheet shows as text
        StyleSpan[] bold = editor.getText().getSpans(6, 10, StyleSpan.class);
        assertTrue(bold.length == 1 && bold[0].getStyle() == Typeface.BOLD
                && editor.getText().getSpanStart(bold[0]) == 6 && editor.getText().getSpanEnd(bold[0]) == 10);
        assertEquals("编辑Word文档", ((TextView) activity.findViewById(R.id.tv_activity_word_title)).getText().toString());

        editor.getText().append(" and goodbye");
        // Advancing the looper clock 200 ms lets the autosave started by the text change run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The save lands in the app's root folder under the source file's name, not beside the
        // source in the cache dir.
        String saved = HtmlFileUtil.readDocFile(new File(FileUtils.getRootPath(), "letter.doc").getPath());
        assertTrue(saved, saved.contains("Hello") && saved.contains("and goodbye"));
        assertEquals("自动保存成功", ((TextView) activity.findViewById(R.id.btn_right)).getText().toString());

        // a save that cannot be written says so
        File target = new File(FileUtils.getRootPath(), "letter.doc");
        // Replacing the saved file with a directory of the same name makes the next write fail.
        assertTrue(target.delete() && target.mkdir());
        editor.getText().append(" again");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("自动保存失败", ((TextView) activity.findViewById(R.id.btn_right)).getText().toString());
    }
}
