/*
 * Reads Word files into HTML through HtmlFileUtil.readDocFile and WordFileUtil.readFile, working
 * on files placed under FileUtils.getRootPath(). One test copies a bundled .doc resource, and
 * another builds a .docx with POI that holds a bold run, a table and a picture. A third writes
 * HTML through WordToHtml.writeWordDoc and reads it back. readFile must return one line with no
 * line breaks, and both readers return an empty string for a file they cannot read.
 */
package cn.evnozo.wordeditor.word2html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.evnozo.wordeditor.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordToHtmlTest {
    /**
     * Picture bytes for the generated .docx. Only the presence of an extracted image file is
     * checked below, not its content.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aWord97FileIsReadIntoHtml() throws Exception {
        File doc = new File(FileUtils.getRootPath(), "sample.doc");
        // The resource is copied out because both readers take a file path rather than a stream.
        // REPLACE_EXISTING lets a file left by an earlier run be overwritten.
        try (InputStream in = getClass().getResourceAsStream("/docs/sample.doc")) {
            Files.copy(in, doc.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // the .doc editor's way in
        String html = HtmlFileUtil.readDocFile(doc.getPath());
        assertTrue(html, html.contains("Hello") && html.contains("Word") && html.contains("cell"));
        // the file menu's and web editor's way in: one line, for the page's script string
        String line = WordFileUtil.readFile(context, doc.getPath());
        assertTrue(line.contains("Hello") && line.contains("cell"));
        // Both CR and LF are checked, since either one would break the single-line result.
        assertFalse(line.contains("\n") || line.contains("\r"));
    }

    @Test
    public void anOfficeOpenXmlFileIsReadWithItsFormattingTablesAndPictures() throws Exception {
        // The uppercase extension makes both readers treat .DOCX the same as .docx.
        File docx = new File(FileUtils.getRootPath(), "Report.DOCX");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            XWPFRun run = doc.createParagraph().createRun();
            run.setText("plain ");
            // A second run in the same paragraph, so the expected HTML has the bold text directly
            // after "plain " inside one paragraph.
            XWPFRun bold = run.getParagraph().createRun();
            bold.setBold(true);
            bold.setText("a < b");
            XWPFTable table = doc.createTable(1, 2);
            table.getRow(0).getCell(0).setText("left");
            table.getRow(0).getCell(1).setText("right");
            // addPicture takes its width and height in EMUs. Below, only the image file extracted
            // from the document is checked.
            doc.createParagraph().createRun().addPicture(new java.io.ByteArrayInputStream(PNG), org.apache.poi.xwpf.usermodel.Document.PICTURE_TYPE_PNG, "dot.png", 9525, 9525);
            doc.write(out);
        }
        String html = WordFileUtil.readFile(context, docx.getPath());
        // The < in the run text must come out as &lt;, while the bold run is wrapped in b tags.
        assertTrue(html, html.contains("plain <b>a &lt; b</b>"));
        assertTrue(html, html.contains("<td><p>left</p></td><td><p>right</p></td>"));
        // Captures the first img src. It must name a file that exists after reading, so pictures
        // are written to disk rather than embedded in the HTML.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, img.find());
        assertTrue(new File(img.group(1)).isFile());
        // uppercase .DOCX goes to the .doc editor, which reads it the same way
        assertTrue(HtmlFileUtil.readDocFile(docx.getPath()).contains("right"));
    }

    @Test
    public void htmlTheAppSavedIsReadAsItIsAndAnUnreadableFileGivesNoHtml() throws Exception {
        File doc = new File(FileUtils.getRootPath(), "saved.doc");
        // Holds a newline and an apostrophe, which the two readers are expected to return
        // differently.
        String html = "<p>line one</p>\n<p>it's <b>two</b></p>";
        WordToHtml.getInstance().writeWordDoc(context, doc.getPath(), html);
        // readDocFile returns the saved HTML unchanged, newline included. readFile turns the
        // newline into a single space, as the next expected string shows.
        assertEquals(html, HtmlFileUtil.readDocFile(doc.getPath()));
        assertEquals("<p>line one</p> <p>it's <b>two</b></p>", WordFileUtil.readFile(context, doc.getPath()));

        // A missing file gives an empty string rather than an exception.
        assertEquals("", WordFileUtil.readFile(context, new File(FileUtils.getRootPath(), "missing.docx").getPath()));
        assertEquals("", HtmlFileUtil.readDocFile(new File(FileUtils.getRootPath(), "missing.doc").getPath()));
        // nor does one whose html file can't be written: a folder stands in its place
        assertTrue(new File(FileUtils.createCachePath("html"), "blocked.html").mkdirs());
        assertEquals("", HtmlFileUtil.readDocFile(new File(FileUtils.getRootPath(), "blocked.doc").getPath()));
    }
}
