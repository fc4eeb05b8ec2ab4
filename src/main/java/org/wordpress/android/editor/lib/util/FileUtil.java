/*
 * Static helpers for splitting file names, checking storage state and obtaining working
 * directories. getCacheDirectory tries the app's external directory through
 * getExternalCacheDirectory, falls back to internal storage, and then creates the directory.
 * Failures are logged through LogUtil instead of being thrown, so callers get a File or null
 * rather than an exception. toByteArray reads a whole stream into memory.
 */
package org.wordpress.android.editor.lib.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileUtil {
    private static String TAG = "FileUtils";

    private FileUtil() {
    }

    // 判断外存储是否可用（可读写）;
    public static boolean isExternalStorageWritable() {
        // Only a mounted state counts, which means the storage is readable and writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // 外存储至少需要可读;
    public static boolean isExternalStorageReadable() {
        // A read-only mount also passes this check.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    public static String getFileExtension(File file) {
        return getFileExtension(file.getName());
    }

    public static String getFileExtension(String fname) {
        try {
            // With no dot, lastIndexOf gives -1 and substring(0) returns the whole name, so
            // "README" gives "README" and "a.tar.gz" gives "gz". A null name is caught and yields
            // "".
            return fname.substring(fname.lastIndexOf(".") + 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMainName(String fname) {
        // Both a slash and a dot are required, so "/sdcard/doc/a.txt" gives "a" while "a.txt"
        // gives "".
        int start = fname.lastIndexOf("/");
        int end = fname.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return fname.substring(start + 1, end);
        } else {
            return "";
        }
    }

    public static String getMainName(File file) {
        String pathName = file.getName();
        try {
            // "a.b.txt" gives "a.b". A name with no dot makes substring(0, -1) throw, which is
            // caught and yields "".
            return pathName.substring(0, pathName.lastIndexOf("."));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getRootPath(Context context) {
        // Resolves to a Documents subdirectory of the app's external files directory, or of the
        // internal files directory.
        return getCacheDirectory(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }

    public static String getCachePath(Context context) {
        // An empty type selects the plain cache directory rather than a named subdirectory.
        return getCacheDirectory(context, "").getAbsolutePath();
    }

    public static File getCacheDirectory(Context context, String type) {
        // External storage is preferred. Internal storage is used only when the external lookup
        // returns null, for example when the card is not mounted.
        File file = getExternalCacheDirectory(context, type);
        if (file == null) {
            file = getInternalCacheDirectory(context, type);
        }

        if (file == null) {
            LogUtil.e(TAG, "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            // A failed mkdirs is only logged, and the File is still returned to the caller.
            if (!file.exists() && !file.mkdirs()) {
                LogUtil.e(TAG, "getCacheDirectory fail ,the reason is make directory fail !");
            }
        }

        return file;
    }

    /**
     * 外部存储卡缓存目录
     */
    public static File getExternalCacheDirectory(Context context, String type) {
        File appCacheDir = null;
        // Anything other than a read-write mount skips all lookups and returns null, which
        // triggers the internal fallback in getCacheDirectory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 默认使用应用的外部缓存目录
            if (TextUtils.isEmpty(type)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                // 根据type使用应用外部文件目录下的子目录
                appCacheDir = context.getExternalFilesDir(type);
            }

            // 都失败的情况下，使用 SD卡/DCIM/WordEdit/
            if (appCacheDir == null) {
                // If the app-specific directory is unavailable, a WordEdit folder under the shared
                // DCIM directory is used instead.
                appCacheDir = new File(Environment.getExternalStorageDirectory(), "DCIM/WordEdit/");
            }

            if (appCacheDir == null) {
                LogUtil.e(TAG, "getExternalDirectory fail ,the reason is sdCard unknown exception !");
            } else {
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    LogUtil.e(TAG, "getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        } else {
            LogUtil.e(TAG, "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }

        return appCacheDir;
    }

    public static File getInternalCacheDirectory(Context context, String type) {
        File appCacheDir;
        if (TextUtils.isEmpty(type)) {
            appCacheDir = context.getCacheDir();
        } else {
            // The type names a subdirectory of the internal files directory, so "Documents"
            // becomes filesDir/Documents.
            appCacheDir = new File(context.getFilesDir(), type);
        }

        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                LogUtil.e(TAG, "getInternalDirectory fail ,the reason is make directory fail !");
            }
        }

        return appCacheDir;
    }

    public static void createDirectory(String path) {
        File file = new File(path);
        // The result of mkdirs is ignored, so the directory may still be missing afterwards.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The parent directories are created first because createNewFile needs an existing parent. The
     * method returns "" whether or not it succeeds, so callers must check the file itself.
     */
    public static String createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return "";
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads in 4096-byte chunks until read returns -1. Only rc bytes are written each time
        // because a read can fill just part of the buffer. The stream is left open for its owner
        // to close.
        byte[] buff = new byte[4096];
        int rc;
        while ((rc = inputStream.read(buff)) != -1) {
            baos.write(buff, 0, rc);
        }
        return baos.toByteArray();
    }
}
