/*
 * Builds paths under the app cache directory, which the editor library's FileUtil resolves from
 * the application context. It creates folders and files there and can fill a file with text.
 */
package cn.evnozo.wordeditor.util;

import cn.evnozo.wordeditor.global.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.wordpress.android.editor.lib.util.FileUtil;

public class FileUtils {
    private static String TAG = "FileUtils";

    private FileUtils() {
    }

    public static String getRootPath() {
        return FileUtil.getRootPath(MyApplication.getAppContext());
    }

    public static String getCachePath() {
        return FileUtil.getCachePath(MyApplication.getAppContext());
    }

    public static String createCachePath(String name) {
        // For name "img" this gives <cache>/wordCache/img; the path is returned even if mkdirs
        // fails, and errors are only logged.
        String path = String.format("%s/wordCache/%s", FileUtils.getCachePath(), name);
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }catch (Exception e) {
            LogUtil.e(TAG, e);
        }

        return path;
    }

    public static String createCacheFile(String dir, String name) {
        // For dir "abc" and name "a.html" this becomes <cache>/wordCache/abc/a.html, and the
        // folder is created first.
        String path = String.format("%s/%s", createCachePath(dir), name);
        try {
            File file = new File(path);
            // createNewFile leaves an existing file untouched, so earlier content survives this
            // overload.
            file.createNewFile();
        }catch (Exception e){
            LogUtil.e(TAG, e);
        }

        return path;
    }

    public static String createCacheFile(String dir, String name, String text) {
        String path = FileUtils.createCacheFile(dir, name);
        // Opening the stream truncates the file, so text replaces any old content and is written
        // as UTF-8 bytes.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes("utf-8"));
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, e);
        } catch (IOException e) {
            LogUtil.e(TAG, e);
        }

        return path;
    }
}
