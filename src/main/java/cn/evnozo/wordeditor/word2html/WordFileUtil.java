package cn.evnozo.wordeditor.word2html;

import android.content.Context;

/**
 * Reads a Word file as HTML for the editors, the counts and the export.
 */
public class WordFileUtil {

    /**
     * @return the HTML of the file on a single line (the web editor takes it inside a script
     * string), "" when it cannot be read; never null
     */
    public static String readFile(Context context, String path) {
        // Each run of CR, LF, U+2028 and U+2029 becomes one space, so "a\r\nb" gives "a b"; any of
        // them would end a script string.
        return WordToHtml.getInstance(path).toHtml().replaceAll("[\\r\\n\\u2028\\u2029]+", " ");
    }
}
