/*
 * Exercises DaoManager on Robolectric's SQLite: creating notes, storing their HTML both in the
 * note row and in a .docx file at WlUtils.getDocxPath, renaming the file when a title is given,
 * saving and restoring history versions, and removing notes. Events are plain int types, as the
 * tests show: 8001 carries new HTML to store and 8005 removes a new note. A save is answered on
 * the default EventBus with NoteSaveEventMsg type 8003 when the note exists and 8007 when it is
 * gone. Each test starts from a fresh DaoManager and registers itself on the bus, so the answers
 * are collected in a list.
 */
package org.wordpress.android.editor.lib.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wordpress.android.editor.lib.event.NoteEventMsg;
import org.wordpress.android.editor.lib.event.NoteSaveEventMsg;
import org.wordpress.android.editor.lib.utils.WlUtils;

/** The notes database as the editors and the documents list use it, on SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    private DaoManager daoManager;
    /**
     * Types of every NoteSaveEventMsg received while this instance is registered on the bus.
     */
    private final List<Integer> answers = new ArrayList<>();

    /** The DaoManager of this test's application: the singleton an earlier test made holds that test's database. */
    public static DaoManager ownDatabase() throws Exception {
        // getDeclaredField with setAccessible reaches the private static field. set(null, null)
        // uses a null target because the field is static, and a null value to drop the cached
        // instance, so getInstance builds a new one.
        Field instance = DaoManager.class.getDeclaredField("daoManager");
        instance.setAccessible(true);
        instance.set(null, null);
        return DaoManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() throws Exception {
        daoManager = ownDatabase();
        // onSaved only receives answers while registered. tearDown unregisters so the default bus
        // does not keep this test instance for later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSaved(NoteSaveEventMsg msg) {
        answers.add(msg.getType());
    }

    private Note newNoteWithHtml(String html) {
        // Starts from an empty title in the default folder, then stores the HTML through
        // updateNote directly rather than by posting an event.
        Note note = daoManager.createNote("", DaoManager.FOLDER_DEFALUT);
        daoManager.updateNote(event(8001, note.getId(), html));
        return note;
    }

    private static NoteEventMsg event(int type, long noteId, String html) {
        NoteEventMsg msg = new NoteEventMsg();
        msg.setType(type);
        msg.setNoteId(noteId);
        msg.setHtml(html);
        return msg;
    }

    private static String read(String path) throws Exception {
        return FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8);
    }

    @Test
    public void newNoteGetsItsFileRow() {
        Note note = daoManager.createNote("", DaoManager.FOLDER_DEFALUT);

        Note stored = daoManager.findNote(note.getId());
        assertEquals(DaoManager.TITLE_NO, stored.getTitleStatus());
        // A new note takes its file row's name as its title and stays TITLE_NO until saveDocTitle
        // gives it one.
        assertEquals(stored.getTitle(), daoManager.findFile(stored.getFile()).getFileUrl());
    }

    @Test
    public void changedHtmlIsStoredAndWrittenToTheDocx() throws Exception {
        Note note = newNoteWithHtml("<p>one</p>");

        assertEquals("<p>one</p>", daoManager.findNote(note.getId()).getHtml());
        assertEquals("<p>one</p>", read(WlUtils.getDocxPath(note.getTitle())));
    }

    @Test
    public void givingATitleRenamesTheFile() throws Exception {
        Note note = newNoteWithHtml("<p>text</p>");
        String oldPath = WlUtils.getDocxPath(note.getTitle());

        // Moves the docx from the old path to the path for "Report", marks the note TITLE_YES and
        // updates the file row's name.
        daoManager.saveDocTitle(note.getId(), "Report", true);

        assertFalse(new File(oldPath).exists());
        assertEquals("<p>text</p>", read(WlUtils.getDocxPath("Report")));
        Note stored = daoManager.findNote(note.getId());
        assertEquals(DaoManager.TITLE_YES, stored.getTitleStatus());
        assertEquals("Report", stored.getFiles().getFileUrl());
    }

    @Test
    public void noteIsFoundByItsFilePath() {
        Note note = newNoteWithHtml("<p>x</p>");

        Note found = daoManager.findNoteByFilePath(WlUtils.getDocxPath(note.getTitle()));
        assertEquals(note.getId(), found.getId());
        // A path with no matching file row gives null rather than an exception.
        assertNull(daoManager.findNoteByFilePath(WlUtils.getDocxPath("no such document")));
    }

    @Test
    public void savedHistoryVersionCanBeRestored() throws Exception {
        Note note = newNoteWithHtml("<p>first</p>");
        // The snapshot is taken before the second update, so the single history entry holds
        // <p>first</p>.
        daoManager.saveHistoryNote(note.getId(), note.getSyncId());
        daoManager.updateNote(event(8001, note.getId(), "<p>second</p>"));

        List<HistoryNote> history = daoManager.getHistoryNoteList(note.getId());
        assertEquals(1, history.size());
        // Restoring writes the old HTML back to both the note row and its docx, as the two checks
        // below show.
        daoManager.recoveryNote(history.get(0).getId(), note.getId());

        assertEquals("<p>first</p>", daoManager.findNote(note.getId()).getHtml());
        assertEquals("<p>first</p>", read(WlUtils.getDocxPath(note.getTitle())));
    }

    @Test
    public void joiningTwoWordsIsANewHistoryVersion() {
        Note note = newNoteWithHtml("<p>two words</p>");
        // The two snapshots differ only by one removed space, and both must be kept as separate
        // versions.
        daoManager.saveHistoryNote(note.getId(), 0);
        daoManager.updateNote(event(8001, note.getId(), "<p>twowords</p>"));
        daoManager.saveHistoryNote(note.getId(), 0);

        assertEquals(2, daoManager.getHistoryNoteList(note.getId()).size());
    }

    @Test
    public void givingUpANewNoteRemovesItAndItsRows() {
        Note note = newNoteWithHtml("<p>draft</p>");
        daoManager.saveHistoryNote(note.getId(), 0);
        // The file id is read before the event, so the file row's removal can still be checked
        // once the note is gone.
        long fileId = note.getFile();

        // Posted with null HTML, and the note, its file row and its history rows must all be
        // removed.
        EventBus.getDefault().post(event(8005, note.getId(), null));

        assertNull(daoManager.findNote(note.getId()));
        assertNull(daoManager.findFile(fileId));
        assertTrue(daoManager.getHistoryNoteList(note.getId()).isEmpty());
    }

    @Test
    public void postedSaveIsStoredAndAnswered() {
        Note note = daoManager.createNote("", DaoManager.FOLDER_DEFALUT);

        // Posting instead of calling updateNote tests the bus path, which must store the HTML and
        // answer 8003 but not 8007 for a note that exists.
        EventBus.getDefault().post(event(8001, note.getId(), "<p>saved</p>"));

        assertEquals("<p>saved</p>", daoManager.findNote(note.getId()).getHtml());
        assertTrue(answers.contains(8003));
        assertFalse(answers.contains(8007));
    }

    @Test
    public void saveOfAGoneNoteIsAnsweredAsDeleted() {
        Note note = daoManager.createNote("", DaoManager.FOLDER_DEFALUT);
        // Deleting first makes the posted save refer to an id with no row, which must be answered
        // with 8007 and not 8003.
        daoManager.deleteNote(note);

        EventBus.getDefault().post(event(8001, note.getId(), "<p>late</p>"));

        assertTrue(answers.contains(8007));
        assertFalse(answers.contains(8003));
    }
}
