/*
 * Builds file names and paths under the app's root folder and writes a note's HTML text there as a
 * UTF-8 file with a .docx suffix.
 */
package org.wordpress.android.editor.lib.utils;

import com.longtu.base.util.FileUtils;

import java.io.File;
import java.io.IOException;

import org.wordpress.android.editor.lib.base.BaseApplication;
import org.wordpress.android.editor.lib.dao.Note;
import org.wordpress.android.editor.lib.util.FileUtil;
import org.wordpress.android.editor.lib.util.LogUtil;

public class WlUtils {
    private static String TAG = "WlUtils";
    public final static String DOCX_SUFFIX = ".docx";

    /**
     * Evaluated once when the class loads, so the application instance from BaseApplication must
     * exist by then.
     */
    public static final String rootWordPath = FileUtil.getRootPath(BaseApplication.getApp()) + "/";

    /**
     * 生成的docx文件名称
     */
    public static String getDocxTitle(){
        // Gives "word_" followed by the 14-digit local time from TimeUtils.getDataTime.
        return "word_" + TimeUtils.getDataTime();
    }
    /**
     * 生成的docx文件路径
     */
    public static String getDocxPath(String wordName) {

        String path = rootWordPath;
        if (!FileUtils.isFolderExist(path)) {
            FileUtils.makeFolders(path);
        }
        // The folder is created first if missing; ".docx" is appended, so pass the name without a
        // suffix.
        return path + wordName + DOCX_SUFFIX;
    }

    public static void writeDocx(Note note) {
        if (note == null) {
            return;
        }
        if (note.getFiles() == null) {
            return;
        }
        try {
            // The file name is the note's file URL as is; a note without files is skipped.
            String path = getDocxPath(note.getFiles().getFileUrl());
            writeHtmlFile(path, note.getHtml());
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    private static String writeHtmlFile(String path, String html) {

        try {
            File file = new File(path);
            // commons-io creates missing parent folders and replaces any existing file.
            org.apache.commons.io.FileUtils.writeStringToFile(file, html, "UTF-8");
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return path;
    }

}
