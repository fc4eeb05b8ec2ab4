/*
 * Checks that WordImportActivity scans external storage and the app's root folder for Word files
 * and lists them by modification time, newest first. Files are planted with set timestamps, some
 * with other extensions or in a hidden folder. The test waits through DocFragmentTest.waitFor
 * until the adapter has data, then compares the titles in order.
 */
package cn.evnozo.wordeditor.activity;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.ui.doc.DocFragmentTest;
import cn.evnozo.wordeditor.bean.Document;
import cn.evnozo.wordeditor.util.FileUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class WordImportActivityTest {

    /**
     * Writes a one-byte file, creating its parent folders, then sets the modification time that
     * the list sorts by.
     */
    private static void file(File dir, String name, long modified) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1});
        f.setLastModified(modified);
    }

    @Test
    public void findsTheWordFilesOnTheDeviceNewestFirst() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        file(storage, "Download/report.doc", 1_000_000L);
        file(storage, "Work/2024/plan.DOCX", 3_000_000L);
        file(storage, "Download/photo.jpg", 4_000_000L);
        file(storage, ".hidden/secret.docx", 5_000_000L);
        file(new File(FileUtils.getRootPath()), "mine.docx", 2_000_000L);

        WordImportActivity activity = Robolectric.buildActivity(WordImportActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_activity_file_word);
        List<String> titles = new ArrayList<>();
        DocFragmentTest.waitFor(() -> {
            titles.clear();
            for (Object d : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                titles.add(((Document) d).getTitle());
            }
            return !titles.isEmpty();
        });
        // Descending by time: plan 3,000,000, mine 2,000,000, report 1,000,000. The jpg is left
        // out by its extension, and the hidden folder's file is left out even though it is newest.
        // The upper-case .DOCX still counts.
        assertEquals(Arrays.asList("plan.DOCX", "mine.docx", "report.doc"), titles);
    }
}
