/*
 * Maps a path to a MIME type: folders get null, four extensions get fixed types, and every other
 * extension is looked up in the platform's MimeTypeMap.
 */
package cn.evnozo.wordeditor.filemanager.ui.icons;

import android.webkit.MimeTypeMap;

import java.util.Locale;

import org.wordpress.android.editor.lib.util.FileUtil;

public class MimeTypes {

    /** The MIME type of a file by its extension; null for a folder or an unknown type. */
    public static String getMimeType(String path, boolean isDirectory) {
        if (isDirectory) {
            return null;
        }
        // Lowercasing with Locale.ROOT lets an upper-case extension such as "DOCX" still hit the
        // "docx" case, whatever the device's language.
        String extension = FileUtil.getFileExtension(path).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "pdf":
                return "application/pdf";
            case "html":
                return "text/html";
            default:
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
    }
}
