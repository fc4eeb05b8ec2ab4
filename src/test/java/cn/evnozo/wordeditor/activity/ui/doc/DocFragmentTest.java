/*
 * Drives MainActivity's documents tab over Word files in FileUtils.getRootPath() and notes in a
 * per-test database. Helpers plant files with set timestamps or save notes with matching .docx
 * files. They lay out the RecyclerView so rows exist and call a popup menu's listener directly to
 * choose an item. waitFor polls the looper for work done on other threads. The tests cover listing
 * and reloading, opening, rename, delete, properties, export with its sign-in and VIP gates, and
 * restoring history versions.
 */
package cn.evnozo.wordeditor.activity.ui.doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.HistoryNoteActivity;
import cn.evnozo.wordeditor.activity.MainActivity;
import cn.evnozo.wordeditor.activity.VipActivity;
import cn.evnozo.wordeditor.activity.WordEditActivity;
import cn.evnozo.wordeditor.activity.WordWebEditActivity;
import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.bean.Document;
import cn.evnozo.wordeditor.util.FileUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.wordpress.android.editor.lib.dao.DaoManager;
import org.wordpress.android.editor.lib.dao.DaoManagerTest;
import org.wordpress.android.editor.lib.dao.Note;
import org.wordpress.android.editor.lib.event.NoteEventMsg;
import org.wordpress.android.editor.lib.utils.WlUtils;

import stubs.server.StubServers;

/** The documents tab (the main screen's first tab) and its file menu. */
@RunWith(RobolectricTestRunner.class)
public class DocFragmentTest {

    /**
     * The folder the documents list reads and saved() writes into.
     */
    private final File root = new File(FileUtils.getRootPath());
    private DaoManager dao;
    private Activity activity;

    /** A database of its own for each test: notes made in the same second share a title, and rows are found by it. */
    @Before
    public void setUp() throws Exception {
        StubServers.start();
        dao = DaoManagerTest.ownDatabase();
    }

    /** The preferences outlive a test here (held by a singleton): sign the user out again. */
    @After
    public void tearDown() {
        LoginUtils.setUserToken("");
        LoginUtils.setUserType("");
        LoginUtils.setExpiresDate("");
    }

    private Activity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets the first list load finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going on, until the condition holds (a conversion may take a while). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 60 s of real time; a missed deadline fails the assert. Each round
        // advances the looper clock 100 ms and sleeps 10 ms of real time so background threads
        // progress. WordImportActivityTest uses it as well.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within 60 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static File file(File dir, String name, long modified) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        // The content is HTML, so the editors and converters can read these files as documents.
        Files.write(f.toPath(), "<p>x</p>".getBytes(StandardCharsets.UTF_8));
        f.setLastModified(modified);
        return f;
    }

    /**
     * A document as the editor saves it: a note, and its HTML in documents/<title>.docx. (WlUtils keeps
     * the documents folder of the JVM's first test; Robolectric gives each test its own, so the file is
     * put where the list looks too.)
     */
    private Note saved(String html) throws Exception {
        Note note = dao.createNote("", 1L);
        NoteEventMsg msg = new NoteEventMsg();
        msg.setNoteId(note.getId());
        msg.setHtml(html);
        dao.updateNote(msg);
        // The file is named after the title the note received, in the folder the list reads.
        Files.write(new File(root, note.getTitle() + ".docx").toPath(), html.getBytes(StandardCharsets.UTF_8));
        // Re-read so the returned note carries the updated HTML and title.
        return dao.findNote(note.getId());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView rv = activity.findViewById(R.id.recycler);
        for (Object d : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            titles.add(((Document) d).getTitle());
        }
        return titles;
    }

    private View row(int position) {
        RecyclerView rv = activity.findViewById(R.id.recycler);
        // Without measure and layout, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void menu(int position, int item) {
        row(position).findViewById(R.id.properties).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the item, rather than clicking the shown
        // menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    private static int icon(View row) {
        // The resource id the row icon's drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_file_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheWordFilesNewestFirstWithTheirIconsAndReloadsOnLoadlist() throws Exception {
        file(root, "old.doc", 1_000_000L);
        file(root, "new.docx", 3_000_000L);
        file(root, "notes.txt", 4_000_000L);
        start();
        // notes.txt is left out; the rest are ordered by time, 3,000,000 before 1,000,000.
        assertEquals(Arrays.asList("new.docx", "old.doc"), titles());
        // A .docx row shows ic_word2 and a .doc row ic_word.
        assertEquals(R.mipmap.ic_word2, icon(row(0)));
        assertEquals(R.mipmap.ic_word, icon(row(1)));

        file(root, "mid.DOC", 2_000_000L);
        // The "loadlist" broadcast makes the tab reread the folder. The upper-case .DOC is
        // included and placed by its time, 2,000,000, between the other two.
        activity.sendBroadcast(new Intent("loadlist"));
        idle();
        assertEquals(Arrays.asList("new.docx", "mid.DOC", "old.doc"), titles());
    }

    @Test
    public void aRowOpensADocxInTheWebEditorAndOtherFilesInTheDocEditor() throws Exception {
        File docx = file(root, "b.docx", 2_000_000L);
        File doc = file(root, "a.doc", 1_000_000L);
        start();
        // Row 0 is b.docx, the newer file, so this opens the web editor.
        row(0).findViewById(R.id.ll_file_title).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordWebEditActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(docx.getPath(), web.getStringExtra("path"));
        assertEquals("b.docx", web.getStringExtra("fileName"));
        row(1).findViewById(R.id.ll_file_title).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(doc.getPath(), edit.getStringExtra("path"));
    }

    @Test
    public void renameRenamesTheFileTheNoteAndTheRow() throws Exception {
        Note note = saved("<p>text</p>");
        File old = new File(root, note.getTitle() + ".docx");
        assertTrue(old.isFile());
        // taken.docx, at 1,000 ms, sorts last and gives a name that clashes.
        file(root, "taken.docx", 1_000L);
        start();

        menu(0, R.id.rename);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.getCustomView().findViewById(R.id.singleedittext_input);
        // The rename field starts filled with the note's title.
        assertEquals(note.getTitle(), name.getText().toString());
        name.setText("Budget 2027");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(old.exists());
        assertTrue(new File(root, "Budget 2027.docx").isFile());
        assertEquals("Budget 2027", dao.findNote(note.getId()).getTitle());
        // A lookup by the new path returns the same note, so the note's file path follows the
        // rename.
        assertEquals(note.getId(), dao.findNoteByFilePath(new File(root, "Budget 2027.docx").getPath()).getId());
        assertEquals(Arrays.asList("Budget 2027.docx", "taken.docx"), titles());

        // a name that is taken, or not a valid name, renames nothing
        menu(0, R.id.rename);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        name = dialog.getCustomView().findViewById(R.id.singleedittext_input);
        name.setText("a/b");
        // The error shows while typing, before submit.
        assertNotNull(name.getError());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        name.setText("taken");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After both rejected attempts, the file and the title are unchanged.
        assertTrue(new File(root, "Budget 2027.docx").isFile());
        assertEquals("Budget 2027", dao.findNote(note.getId()).getTitle());
    }

    @Test
    public void deleteRemovesTheFileAndItsNoteAndReloadsTheList() throws Exception {
        Note note = saved("<p>text</p>");
        File docx = new File(root, note.getTitle() + ".docx");
        start();
        menu(0, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the task removes the note after the file, off the main thread
        waitFor(() -> dao.findNote(note.getId()) == null);
        // The list reload also happens asynchronously, hence a second wait.
        waitFor(() -> titles().isEmpty());
        assertFalse(docx.exists());
    }

    @Test
    public void propertiesCountTheCharactersAndImages() throws Exception {
        Note note = saved("<p>Hello <b>Word</b></p><img src=\"/a.png\" /><img src=\"/b.png\" />");
        start();
        menu(0, R.id.about);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals(note.getTitle() + ".docx", ((TextView) view.findViewById(R.id.t_name)).getText().toString());
        // The text is "Hello Word": nine letters plus a space, and the expected count is 9. The
        // two img tags give 2.
        assertEquals("9", ((TextView) view.findViewById(R.id.t_chars)).getText().toString());
        assertEquals("2", ((TextView) view.findViewById(R.id.t_images)).getText().toString());
    }

    @Test
    public void exportAsksForSignInThenVipThenConvertsEachKindAndShares() throws Exception {
        Note note = saved("<p>Exported 文档</p>");
        start();
        menu(0, R.id.export_pdf);
        // Not signed in: a dialog with the sign-in title appears instead of an export.
        assertEquals("登录", title(ShadowAlertDialog.getLatestAlertDialog()));

        LoginUtils.setUserToken("token-of-a-user");
        menu(0, R.id.export_pdf);
        // Signed in without VIP: the VIP screen is started.
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoginUtils.setUserType(LoginUtils.USER_VIP);
        // The expiry date lies far ahead, so the VIP check passes.
        LoginUtils.setExpiresDate("2099-12-31");
        int[] items = {R.id.share, R.id.export_docx, R.id.export_pdf};
        String[] suffixes = {".doc", ".docx", ".pdf"};
        // Each export's first four bytes must equal the row at the same index. The share item
        // produces the .doc.
        byte[][] magic = {{(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0}, {'P', 'K', 3, 4}, {'%', 'P', 'D', 'F'}};
        File share = new File(FileUtils.createCachePath("share"));
        for (int i = 0; i < items.length; i++) {
            File out = new File(share, note.getTitle() + suffixes[i]);
            // The alert shown before is remembered so waitFor can tell when the finished
            // conversion has shown a new one.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            menu(0, items[i]);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            assertEquals("导出成功", title(ShadowAlertDialog.getLatestAlertDialog()));
            byte[] head = new byte[4];
            try (InputStream in = Files.newInputStream(out.toPath())) {
                in.read(head);
            }
            assertArrayEquals(magic[i], head);
        }
        try (PDDocument pdf = Loader.loadPDF(new File(share, note.getTitle() + ".pdf"))) {
            String text = new PDFTextStripper().getText(pdf);
            // The PDF's extracted text starts with the Latin word; the CJK text follows it.
            assertTrue(text, text.startsWith("Exported"));
        }
        // The success dialog of the last export, the PDF, leads to a chooser. It wraps an
        // ACTION_SEND of type application/pdf whose content URI's authority is the app's package
        // name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("cn.evnozo.wordeditor", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    private static String title(AlertDialog dialog) {
        // A null dialog gives null, so a missing dialog fails the comparison instead of throwing.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void historyRestoresATappedVersionAndDeletesOne() throws Exception {
        Note note = saved("<p>first</p>");
        // A history copy holding "first" is stored before the note is updated to "second".
        dao.saveHistoryNote(note);
        NoteEventMsg msg = new NoteEventMsg();
        msg.setNoteId(note.getId());
        msg.setHtml("<p>second</p>");
        dao.updateNote(msg);
        start();
        menu(0, R.id.history);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryNoteActivity.class.getName(), intent.getComponent().getClassName());

        HistoryNoteActivity history = Robolectric.buildActivity(HistoryNoteActivity.class, intent).setup().get();
        RecyclerView rv = history.findViewById(R.id.rv_history);
        // A measure spec of 0 is UNSPECIFIED with size 0; a layout to 1080 by 1920 still creates
        // the rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Tapping the version restores it into the note and into the .docx file, then finishes
        // with RESULT_OK.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("<p>first</p>", dao.findNote(note.getId()).getHtml());
        assertEquals("<p>first</p>", new String(Files.readAllBytes(new File(WlUtils.getDocxPath(note.getTitle())).toPath()), StandardCharsets.UTF_8));
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());

        // A fresh instance is needed because the first has finished.
        history = Robolectric.buildActivity(HistoryNoteActivity.class, intent).setup().get();
        rv = history.findViewById(R.id.rv_history);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibProperties).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        // Deleting the only version empties the history and shows the empty view.
        assertTrue(dao.getHistoryNoteList(note.getId()).isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_view).getVisibility());
    }
}
