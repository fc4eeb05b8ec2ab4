/*
 * Drives WordWebEditActivity and EditTableViewActivity through their web pages. open() builds an
 * activity, fires onPageFinished itself and settles the looper. Helpers then read the scripts Java
 * sent through ShadowWebView and reach the bridge objects to answer as the page would. Each test
 * gets its own database from DaoManagerTest.ownDatabase(). The first controller opened in a test
 * is kept so tearDown can destroy it. The tests cover autosave and naming, closing, loading an
 * existing file, formatting, pictures, tables and the WebView's file-access settings.
 */
package cn.evnozo.wordeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.evnozo.wordeditor.R;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.wordpress.android.editor.lib.dao.DaoManager;
import org.wordpress.android.editor.lib.dao.DaoManagerTest;
import org.wordpress.android.editor.lib.dao.Note;
import org.wordpress.android.editor.lib.utils.WlUtils;
import org.wordpress.android.editor.utils.TableJSUtils;
import org.wordpress.android.editor.web.EditorWebView;
import org.wordpress.android.editor.web.listener.JsCallbackReceiver;

/**
 * The web editor as a user drives it. Robolectric runs no script, so each test plays the page's
 * part: it fires the page-loaded callback, reads the scripts Java sent and answers through the
 * EQ and TableJS bridges as editor.html does.
 */
@RunWith(RobolectricTestRunner.class)
public class WordWebEditActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DaoManager dao;
    /**
     * Holds only the first activity opened in a test; the table editor opened later is not tracked
     * here.
     */
    private ActivityController<? extends Activity> controller;

    /** The app's database of this test, not one that an earlier test's singleton holds open. */
    @Before
    public void setUp() throws Exception {
        dao = DaoManagerTest.ownDatabase();
    }

    @After
    public void tearDown() {
        // A test that has already destroyed its activity itself is not destroyed a second time.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setClass lets callers pass an intent built elsewhere, such as one captured from
        // startActivityForResult.
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(app, type)).setup();
        if (controller == null) controller = c;
        T activity = c.get();
        // EditTableViewActivity's page sits under a different view id than the main editor's.
        EditorWebView web = activity.findViewById(type == WordWebEditActivity.class ? R.id.webEditor : R.id.rich_Editor);
        // No page loads under Robolectric, so onPageFinished is called here to run the activity's
        // page-ready work, such as sending the initial HTML.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/editor.html");
        settle(300);
        return activity;
    }

    /** Lets the activity's background loads finish, then runs the main looper for ms. */
    private static void settle(long ms) throws InterruptedException {
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ShadowWebView page(Activity activity, int id) {
        return shadowOf((EditorWebView) activity.findViewById(id));
    }

    /**
     * The "EQ" bridge object lets a test deliver a named callback with its payload, as editor.html
     * would.
     */
    private static JsCallbackReceiver eq(Activity activity, int id) {
        return (JsCallbackReceiver) page(activity, id).getJavascriptInterface("EQ");
    }

    /**
     * Always reads the main editor's view, so it only fits WordWebEditActivity.
     */
    private static String lastScript(Activity activity) {
        return page(activity, R.id.webEditor).getLastEvaluatedJavascript();
    }

    /**
     * Depth-first search. A null text matches the first view of the type. A text comparison casts
     * the match to TextView, so only TextView types can be searched by text.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the view with exactly this text in the most recent dialog; if none matches, find
     * returns null and the call throws NullPointerException.
     */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
    }

    @Test
    public void aNewDocumentIsTypedIntoNamedAndSaved() throws Exception {
        // Another note already carries the title "Taken", so the name dialog has a clash to
        // reject.
        dao.saveDocTitle(dao.createNote("", 1L).getId(), "Taken", true);
        // DocFragment's "new document"
        Note created = dao.createNote("", 1L);
        WordWebEditActivity activity = open(WordWebEditActivity.class, new Intent().putExtra("noteId", created.getId()));

        // The page's content report triggers the autosave into the note; the 400 ms settle covers
        // it.
        eq(activity, R.id.webEditor).executeCallback("inputHtml", "<p>Hello <b>world</b></p>");
        settle(400);
        assertEquals("<p>Hello <b>world</b></p>", dao.findNote(created.getId()).getHtml());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rlSave).performClick();
        // The name dialog's first EditText, found with no text filter.
        EditText name = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null);
        name.setText("Taken");
        tapInDialog("保存");
        assertEquals("文档名称已存在", ShadowToast.getTextOfLatestToast());
        // After the clash, a name containing a slash gets the invalid-name message, prefixed with
        // the document word.
        name.setText("a/b");
        tapInDialog("保存");
        assertEquals("文档" + activity.getString(R.string.invalid_name), ShadowToast.getTextOfLatestToast());
        name.setText("Report");
        tapInDialog("保存");
        settle(100);

        // After the valid name, the note carries the title and title status 1. The file at
        // WlUtils.getDocxPath holds the HTML as plain text.
        Note saved = dao.findNote(created.getId());
        assertEquals("Report", saved.getTitle());
        assertEquals(1, saved.getTitleStatus());
        assertEquals("<p>Hello <b>world</b></p>",
                FileUtils.readFileToString(new File(WlUtils.getDocxPath("Report")), StandardCharsets.UTF_8));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingAnUnnamedDocumentAndGivingItUpRemovesIt() throws Exception {
        Note created = dao.createNote("", 1L);
        WordWebEditActivity activity = open(WordWebEditActivity.class, new Intent().putExtra("noteId", created.getId()));
        // back does nothing until the page has reported its content
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // Once the page has reported content, even an empty paragraph, close works. Choosing
        // discard in its dialog deletes the unnamed note.
        eq(activity, R.id.webEditor).executeCallback("inputHtml", "<p><br></p>");
        settle(400);
        activity.findViewById(R.id.rlClose).performClick();
        tapInDialog("放弃");
        settle(100);

        assertTrue(activity.isFinishing());
        assertNull(dao.findNote(created.getId()));
    }

    @Test
    public void closingANamedDocumentSavesItAndNoFailureFollows() throws Exception {
        Note created = dao.createNote("", 1L);
        dao.saveDocTitle(created.getId(), "Closed", true);
        WordWebEditActivity activity = open(WordWebEditActivity.class, new Intent().putExtra("noteId", created.getId()));
        eq(activity, R.id.webEditor).executeCallback("inputHtml", "<p>Bye</p>");
        settle(400);
        File docx = new File(WlUtils.getDocxPath("Closed"));
        // The file is deleted so that only the save made on close can recreate it.
        assertTrue(docx.delete());

        activity.findViewById(R.id.rlClose).performClick();
        // Close asks the page for its HTML; the test answers with saveHtml as the page would, and
        // the activity is finishing at once.
        eq(activity, R.id.webEditor).executeCallback("saveHtml", "<p>Bye</p>");
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // The activity is destroyed first; 13 s of looper time then lets any delayed work after
        // destruction run. The file must come back with the content, and the latest toast must not
        // be the failure text.
        settle(13000);
        assertEquals("<p>Bye</p>", FileUtils.readFileToString(docx, StandardCharsets.UTF_8));
        assertFalse("保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anExistingDocxOpensWithItsContent() throws Exception {
        // The content is plain HTML despite the .docx name; the activity reads it as text.
        File docx = new File(app.getCacheDir(), "Plan.docx");
        FileUtils.writeStringToFile(docx, "<p>Plan for <i>May</i></p>", StandardCharsets.UTF_8);
        WordWebEditActivity activity = open(WordWebEditActivity.class,
                new Intent().putExtra("path", docx.getPath()).putExtra("fileName", "Plan.docx"));

        // The HTML reaches the page inside the single-quoted argument of a RICHEditor.setHTML
        // call.
        assertTrue(lastScript(activity), lastScript(activity).contains("RICHEditor.setHTML('<p>Plan for <i>May</i></p>')"));
        // the page shows it and reports it
        eq(activity, R.id.webEditor).executeCallback("setHTML", "ok");
        eq(activity, R.id.webEditor).executeCallback("inputHtml", "<p>Plan for <i>May</i></p>");
        settle(400);
        // a new session reads what the database holds, not greenDAO's cache
        Note note = new DaoManager(app).findNoteByFilePath(docx.getPath());
        // The note's title is the file name without ".docx".
        assertEquals("Plan", note.getTitle());
        assertEquals("<p>Plan for <i>May</i></p>", note.getHtml());
        // opened again by its id, the stored html shows
        WordWebEditActivity again = open(WordWebEditActivity.class, new Intent().putExtra("noteId", note.getId()));
        assertTrue(lastScript(again), lastScript(again).contains("RICHEditor.setHTML('<p>Plan for <i>May</i></p>')"));
    }

    @Test
    public void aFormattingClickSendsItsCallAndTheStylesReportLightsTheButton() throws Exception {
        WordWebEditActivity activity = open(WordWebEditActivity.class,
                new Intent().putExtra("noteId", dao.createNote("", 1L).getId()));
        activity.findViewById(R.id.ibtnFormat).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editFormat).getVisibility());

        activity.findViewById(R.id.ibtnBold).performClick();
        settle(0);
        // Plain calls go through evaluateJavascript: the bold button, the colour entry rl2
        // (#FF3300) and the large size tvLarge (size 40).
        assertEquals("javascript:RICHEditor.setBold();", lastScript(activity));
        activity.findViewById(R.id.rl2).performClick();
        settle(0);
        assertEquals("javascript:RICHEditor.setTextColor('#FF3300');", lastScript(activity));
        activity.findViewById(R.id.tvLarge).performClick();
        settle(0);
        assertEquals("javascript:RICHEditor.setFontSize(40)", lastScript(activity));

        // rgb(255, 51, 0) is #FF3300 (255→FF, 51→33, 0→00), so the check mark moves from iv1 to
        // iv2. bold true shows the pressed bold icon; italic false keeps the plain one. This
        // backColor shows the highlight button pressed, and fontSize 7 lights tvLarge.
        eq(activity, R.id.webEditor).executeCallback("styles",
                "{\"bold\":true,\"italic\":false,\"fontSize\":7,\"textColor\":\"rgb(255, 51, 0)\",\"backColor\":\"rgb(252, 239, 164)\"}");
        settle(0);
        ImageButton bold = activity.findViewById(R.id.ibtnBold);
        assertEquals(R.mipmap.ico_format_bold_p, shadowOf(bold.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ico_format_italic, shadowOf(((ImageButton) activity.findViewById(R.id.ibtnItalic)).getDrawable()).getCreatedFromResId());
        ImageButton highlight = activity.findViewById(R.id.ibtnBgColor);
        assertEquals(R.mipmap.ico_format_background_p, shadowOf(highlight.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.color_control_activated), ((TextView) activity.findViewById(R.id.tvLarge)).getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv1).getVisibility());
    }

    @Test
    public void aPictureFromTheGalleryIsInsertedOnceAndReplaced() throws Exception {
        WordWebEditActivity activity = open(WordWebEditActivity.class,
                new Intent().putExtra("noteId", dao.createNote("", 1L).getId()));
        activity.findViewById(R.id.ibtnAddPic).performClick();
        activity.findViewById(R.id.tvAlbum).performClick();
        // The gallery is started for a result; only its intent is kept, to hand a result back
        // later.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);

        // the gallery hands its pick to the listener, then returns
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath("/sdcard/DCIM/cat.jpg");
        // The pick reaches the static PictureSelectionConfig.listener before the activity result
        // arrives. The result code is RESULT_CANCELED, yet the image is inserted.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        settle(0);
        String inserted = lastScript(activity);
        assertTrue(inserted, inserted.startsWith("javascript:RICHEditor.insertImage('file:///sdcard/DCIM/cat.jpg','"));

        // backing out of the gallery a second time inserts nothing
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        settle(0);
        // Backing out again leaves the last script unchanged, so a pick is inserted once.
        assertEquals(inserted, lastScript(activity));

        // a tap on a picture in the page replaces it (the picker ignores a second opening within 0.8 s)
        Thread.sleep(850);
        // The page reports a tap on an image with its element id, which opens the image dialog.
        eq(activity, R.id.webEditor).executeCallback("img-edit", "{\"id\":\"img-edit-k1\"}");
        tapInDialog("替换图片");
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        LocalMedia other = new LocalMedia();
        other.setCompressPath("/sdcard/DCIM/dog.jpg");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(other));
        settle(0);
        // After the replacement pick, the last script sent is an insertHTML call with an empty
        // argument.
        assertEquals("javascript:RICHEditor.insertHTML('');", lastScript(activity));
    }

    @Test
    public void aTableIsMadeEditedAndDeletedThroughTheTableEditor() throws Exception {
        WordWebEditActivity activity = open(WordWebEditActivity.class,
                new Intent().putExtra("noteId", dao.createNote("", 1L).getId()));
        activity.findViewById(R.id.ibtnAddPic).performClick();
        activity.findViewById(R.id.tvTable).performClick();

        // the table editor: a row is added, then the page gives the table back
        Intent make = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The captured intent opens the table editor as its own activity, with its own page.
        EditTableViewActivity tables = open(EditTableViewActivity.class, make);
        // The table editor's page is given a starting table whose onclick calls getTableInfo.
        assertTrue(page(tables, R.id.rich_Editor).getLastEvaluatedJavascript().startsWith("javascript:RICHEditor.setHTML('<table onclick=\"getTableInfo(this)\" class=\"table\""));
        tables.findViewById(R.id.add_row).performClick();
        // addRow goes through loadUrl, so it is read with getLastLoadedUrl, not the
        // evaluated-script log.
        assertEquals("javascript:addRow()", page(tables, R.id.rich_Editor).getLastLoadedUrl());
        tables.findViewById(R.id.txt_publish).performClick();
        settle(0);
        // Publish asks the page for its HTML under the callback name saveHtml; answering it
        // finishes the table editor.
        assertEquals("javascript:RICHEditor.getHtml('saveHtml');", page(tables, R.id.rich_Editor).getLastEvaluatedJavascript());
        eq(tables, R.id.rich_Editor).executeCallback("saveHtml", "<table class=\"table\"><tr><td>1</td></tr><tr><td>2</td></tr></table>");
        assertTrue(tables.isFinishing());
        // The table editor's result code and intent are handed back to the main activity by hand.
        shadowOf(activity).receiveResult(make, shadowOf(tables).getResultCode(), shadowOf(tables).getResultIntent());
        settle(0);
        // The inserted table is wrapped in a div whose id is "table" followed by digits, with two
        // line breaks after it.
        assertTrue(lastScript(activity), lastScript(activity).matches(
                "javascript:RICHEditor.insertHTML\\('<div id=\"table\\d+\"><table class=\"table\"><tr><td>1</td></tr><tr><td>2</td></tr></table></div><br/><br/>'\\);"));

        // a tap on the table in the page: edit
        TableJSUtils tableJs = (TableJSUtils) page(activity, R.id.webEditor).getJavascriptInterface("TableJS");
        tableJs.setCurrentHtml("<table class=\"table\"><tr><td>1</td></tr></table>", "table42");
        settle(0);
        tapInDialog("编辑表格");
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The edit request carries currentType "1" and the tapped table's HTML.
        assertEquals("1", edit.getStringExtra("currentType"));
        assertEquals("<table class=\"table\"><tr><td>1</td></tr></table>", edit.getStringExtra("currentTable"));
        // The result comes back with code 2 and resultHtml. The apostrophe is sent as &#39;, so it
        // cannot end the single-quoted JS argument of setHtmlContent.
        shadowOf(activity).receiveResult(edit, 2, new Intent().putExtra("resultHtml", "<table class=\"table\"><tr><td>It's 9</td></tr></table>").putExtra("currentType", "1"));
        settle(0);
        assertEquals("javascript:setHtmlContent('table42','<table class=\"table\"><tr><td>It&#39;s 9</td></tr></table>')",
                page(activity, R.id.webEditor).getLastLoadedUrl());

        // and delete
        tableJs.setCurrentHtml("<table class=\"table\"><tr><td>9</td></tr></table>", "table42");
        settle(0);
        tapInDialog("删除表格");
        // Delete addresses the table by the element id that setCurrentHtml reported.
        assertEquals("javascript:deleteTable('table42')", page(activity, R.id.webEditor).getLastLoadedUrl());
    }

    @Test
    public void theEditorPageShowsLocalPicturesButItsScriptsReadNoFilesNorOtherSites() throws Exception {
        WordWebEditActivity activity = open(WordWebEditActivity.class,
                new Intent().putExtra("noteId", dao.createNote("", 1L).getId()));
        WebSettings settings = ((EditorWebView) activity.findViewById(R.id.webEditor)).getSettings();

        // Local files such as inserted pictures stay loadable, while scripts from file URLs may
        // neither read files nor reach other origins.
        assertTrue(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    }
}
