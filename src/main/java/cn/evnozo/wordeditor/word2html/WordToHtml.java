/*
 * Turns the document at docPath into HTML text and, through word2html, into a cached HTML file;
 * writeWordDoc goes the other way and stores editor HTML as the document's bytes. toHtml sniffs
 * the first four bytes and sends the file to docToHtml, docxToHtml or a plain UTF-8 read, so a
 * file saved by writeWordDoc comes back through the text branch. Both converters wrap bold, italic
 * and underline in b, i and u tags and hand each picture to savePicture, whose absolute path
 * becomes the img src.
 */
package cn.evnozo.wordeditor.word2html;

import android.content.Context;
import android.text.TextUtils;

import cn.evnozo.wordeditor.util.FileUtils;
import cn.evnozo.wordeditor.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPicture;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.wordpress.android.editor.lib.util.FileUtil;

/**
 * Word to HTML and back, with Apache POI. A file is read by what it holds, not by its name: a
 * Word 97-2003 file (.doc), an Office Open XML file (.docx), or HTML text such as the app itself
 * writes into the files it saves. Pictures are saved beside the HTML and named by absolute path.
 */
public class WordToHtml {
    private static final String TAG = "WordToHtml";
    /**
     * Null for the no-argument instance, so on that instance only writeWordDoc can be used;
     * word2html and toHtml open this path.
     */
    private final String docPath;

    private WordToHtml(String docPath) {
        this.docPath = docPath;
    }

    public static WordToHtml getInstance(String docPath) {
        return new WordToHtml(docPath);
    }

    /**
     * Gives an instance with no source path, for writeWordDoc, which takes its own path as a
     * parameter.
     */
    public static WordToHtml getInstance() {
        return new WordToHtml(null);
    }

    /**
     * @return the path of an HTML file made from the document; it is empty when the document
     * cannot be read
     */
    public String word2html() {
        // The HTML file is named after the document's main name in the cached "html" folder, and
        // toHtml's "" on failure is what gets written.
        return HtmlFileUtil.writeHtmlFile(FileUtils.createCachePath("html"), FileUtil.getMainName(new File(docPath)), toHtml());
    }

    /** Writes the editor's HTML as the document at docPath, for Word to open as it is. */
    public void writeWordDoc(Context context, String docPath, String html) throws IOException {
        // Context is unused and the parameter hides the field. The HTML is written as-is, so
        // reading it back later skips both Word signatures and takes the UTF-8 text branch of
        // toHtml.
        org.apache.commons.io.FileUtils.writeStringToFile(new File(docPath), html, "UTF-8");
    }

    String toHtml() {
        try (InputStream in = new FileInputStream(docPath)) {
            // Only four bytes are read; a file shorter than that (n below 4, or -1 when empty)
            // matches neither signature and is read as text.
            byte[] head = new byte[4];
            int n = in.read(head);
            in.close();
            // Pictures go into a cache folder named by the document's main name, so two documents
            // with the same main name share it.
            File imgDir = new File(FileUtils.createCachePath("img/" + FileUtil.getMainName(new File(docPath))));
            // These four bytes are the compound-file signature that .doc files begin with. Java
            // bytes are signed, so values at or above 0x80 are masked with 0xff before comparing;
            // 0x11 needs no mask.
            if (n == 4 && (head[0] & 0xff) == 0xD0 && (head[1] & 0xff) == 0xCF && head[2] == 0x11 && (head[3] & 0xff) == 0xE0) {
                return docToHtml(imgDir);
            } else if (n == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4) {
                return docxToHtml(imgDir);
            }
            return org.apache.commons.io.FileUtils.readFileToString(new File(docPath), "UTF-8");
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            return "";
        }
    }

    private String docToHtml(File imgDir) throws Exception {
        try (HWPFDocument doc = new HWPFDocument(new FileInputStream(docPath))) {
            Document html = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // POI marks bold, italic and underline by style classes: wrap the text in tags instead
            WordToHtmlConverter converter = new WordToHtmlConverter(html) {
                @Override
                protected void outputCharacters(Element block, CharacterRun run, String text) {
                    // Each tag is appended inside the previous one and block moves down to it, so
                    // a bold italic run becomes b containing i, with the text written by super
                    // inside the innermost tag.
                    if (run.isBold()) block = (Element) block.appendChild(html.createElement("b"));
                    if (run.isItalic()) block = (Element) block.appendChild(html.createElement("i"));
                    if (run.getUnderlineCode() != 0) block = (Element) block.appendChild(html.createElement("u"));
                    super.outputCharacters(block, run, text);
                }
            };
            // Whatever the picture manager returns is used as the image URL, here the absolute
            // path of the saved file.
            converter.setPicturesManager((content, pictureType, suggestedName, widthInches, heightInches) ->
                    savePicture(imgDir, suggestedName, content));
            converter.processDocument(doc);
            StringWriter out = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.METHOD, "html");
            // the body only: the head holds the style sheet, which the editor would show as text
            transformer.transform(new DOMSource(html.getElementsByTagName("body").item(0)), new StreamResult(out));
            return out.toString();
        }
    }

    private String docxToHtml(File imgDir) throws IOException {
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(docPath))) {
            // The charset meta keeps the UTF-8 text readable when the string is later written to a
            // file.
            StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\" /></head><body>");
            for (IBodyElement element : doc.getBodyElements()) {
                if (element instanceof XWPFParagraph) {
                    appendParagraph(sb, (XWPFParagraph) element, imgDir);
                } else if (element instanceof XWPFTable) {
                    // Rows and cells map one to one onto tr and td, and only each cell's
                    // paragraphs are written into it.
                    sb.append("<table border=\"1\">");
                    for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                        sb.append("<tr>");
                        for (XWPFTableCell cell : row.getTableCells()) {
                            sb.append("<td>");
                            for (XWPFParagraph p : cell.getParagraphs()) {
                                appendParagraph(sb, p, imgDir);
                            }
                            sb.append("</td>");
                        }
                        sb.append("</tr>");
                    }
                    sb.append("</table>");
                }
            }
            return sb.append("</body></html>").toString();
        }
    }

    private void appendParagraph(StringBuilder sb, XWPFParagraph p, File imgDir) throws IOException {
        sb.append("<p>");
        for (XWPFRun run : p.getRuns()) {
            // A run's pictures are written before its text, and still written when the run has no
            // text.
            for (XWPFPicture picture : run.getEmbeddedPictures()) {
                XWPFPictureData data = picture.getPictureData();
                sb.append("<img src=\"").append(savePicture(imgDir, data.getFileName(), data.getData())).append("\" />");
            }
            String text = run.text();
            if (text.isEmpty()) continue;
            // Close tags are prepended so they nest in reverse order: bold plus underline gives
            // "<b><u>" and "</u></b>".
            String open = "", close = "";
            if (run.isBold()) { open += "<b>"; close = "</b>" + close; }
            if (run.isItalic()) { open += "<i>"; close = "</i>" + close; }
            if (run.getUnderline() != UnderlinePatterns.NONE) { open += "<u>"; close = "</u>" + close; }
            // Text is HTML-escaped first, so the inserted br tags are the only markup; each
            // newline in a run becomes one line break.
            sb.append(open).append(TextUtils.htmlEncode(text).replace("\n", "<br />")).append(close);
        }
        sb.append("</p>");
    }

    /**
     * A picture with the same name in the same folder is overwritten. When writing fails the error
     * is only logged and the path is still returned, so the img tag points to whatever is at that
     * path.
     */
    private static String savePicture(File dir, String name, byte[] content) {
        File file = new File(dir, name);
        try {
            org.apache.commons.io.FileUtils.writeByteArrayToFile(file, content);
        } catch (IOException e) {
            LogUtil.e(TAG, e);
        }
        return file.getAbsolutePath();
    }
}
