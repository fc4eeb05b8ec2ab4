/*
 * Reads, wraps, converts and writes the HTML text used by the editor. readDocFile sends a doc path
 * through WordToHtml, reads back the HTML file whose path word2html returns and trims a stray
 * carriage return before the closing tags. appendStyle wraps a fragment in a page carrying two
 * bundled stylesheets, and html2xhtml reserializes markup as XML. The file helpers use UTF-8 and
 * log IO failures instead of throwing.
 */
package cn.evnozo.wordeditor.word2html;

import android.content.Context;

import cn.evnozo.wordeditor.util.LogUtil;

import com.blankj.utilcode.util.ArrayUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;
import org.wordpress.android.editor.lib.utils.AssetsUtils;

/**
 * @Description: html相关
 */
public class HtmlFileUtil {
    private static final String TAG = "HtmlFileUtil";
    /**
     * No string can end with two of these entries, because in each one the '\r' stands where the
     * others have a '>', so their order does not matter.
     */
    private static List<String> REPLACE_STR = ArrayUtils.asList("\r</body></html>", "\r</font></font></p></body></html>", "\r</i></font></font></p></body></html>", "\r</b></font></font></p></body></html>", "\r</b></i></font></font></p></body></html>");

    /**
     * 读取doc文件里面的html，去掉结尾标签前的"\r"
     *
     * @param docPath doc文件全路径
     * @return 字符串
     */
    public static String readDocFile(String docPath) {
        String html = readHtmlFile(WordToHtml.getInstance(docPath).word2html());
        boolean find = false;
        StringBuffer sb = new StringBuffer();
        for (String s1 : REPLACE_STR) {
            if (html.endsWith(s1)) {
                find = true;
                // The whole suffix is cut off and re-added without its first character. For
                // example, '...text\r</body></html>' becomes '...text</body></html>'.
                sb.append(html.substring(0, html.length() - s1.length()));
                sb.append(s1.substring(1));
                break;
            }
        }
        // With no match, the text is kept unchanged. This includes the empty string returned when
        // the HTML file could not be read.
        if (!find) {
            sb.append(html);
        }
        return sb.toString();
    }

    public static String appendStyle(Context context, String html) {
        String cssStr = AssetsUtils.read(context, "css/table.css");
        String editorStyle = AssetsUtils.read(context, "css/editor.css");
        StringBuffer buffer = new StringBuffer("<html><meta charset=\"utf-8\" /><body>");
        buffer.append("<style>");
        buffer.append(cssStr).append(editorStyle);
        buffer.append("</style>");
        // The fragment is appended as plain text and is not parsed, so a full document passed here
        // ends up nested inside the new body.
        buffer.append(html);
        buffer.append("</body></html>");
        return buffer.toString();
    }

    public static String html2xhtml(String html) {
        Document parsedHtml = Jsoup.parse(html);

        // XHTML output: no pretty printing, xml syntax, xhtml escaping
        Document.OutputSettings settings = parsedHtml.outputSettings();
        settings.prettyPrint(false);
        settings.syntax(Document.OutputSettings.Syntax.xml);
        settings.escapeMode(Entities.EscapeMode.xhtml);

        // Jsoup repairs the markup while parsing, so even a fragment comes out as a full
        // html/head/body document with its void tags self-closed.
        return parsedHtml.html();
    }

    /**
     * 读取html文件
     *
     * @param htmlPath html文件全路径
     * @return 字符串
     */
    public static String readHtmlFile(String htmlPath) {
        File htmlFile = new File(htmlPath);
        // A directory, a missing file or a read error all yield an empty string, so callers cannot
        // tell a failure from an empty file.
        if (htmlFile.isDirectory()) {
            LogUtil.d(TAG, "The File is directory");
        } else {
            try {
                return FileUtils.readFileToString(htmlFile, "UTF-8");
            } catch (IOException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        return "";
    }

    /**
     * @param dir   dir
     * @param name  name
     * @param html  html字符串
     * @return 文件路劲
     */
    public static String writeHtmlFile(String dir, String name, String html) {
        // For example, dir '/sdcard/doc' and name 'a' give '/sdcard/doc/a.html'.
        return writeHtmlFile(dir + "/" + name + ".html", html);
    }

    /**
     * 写文件 html文件
     *
     * @param path 文件路径
     * @param html html字符串
     * @return 文件路劲
     */
    public static String writeHtmlFile(String path, String html) {
        try {
            FileUtils.writeStringToFile(new File(path), html, "UTF-8");
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        // The path is returned even when the write failed, so getting a path back does not prove
        // the file exists.
        return path;
    }
}
