package cn.evnozo.wordeditor.filemanager.filesystem;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where a file is, and whether it can be written or named so.
 */
public class FileUtil {
    private static final String RESERVED_CHARS = "/\\:*?\"<>|\0";

    /** True when the file lies on a removable card, i.e. not on the primary external storage. */
    public static boolean isOnExtSdCard(File file, Context context) {
        // Entry 0 is the primary external storage, which is why the loop starts at 1. Other
        // entries are null while their storage is unavailable.
        File[] dirs = context.getExternalFilesDirs("external");
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) continue;
            String dir = dirs[i].getAbsolutePath();
            // Cuts the app folder off to get the volume root, e.g.
            // "/storage/1234-5678/Android/data/pkg/files/external" gives "/storage/1234-5678".
            int root = dir.lastIndexOf("/Android/data");
            if (root > 0 && file.getAbsolutePath().startsWith(dir.substring(0, root))) {
                return true;
            }
        }
        return false;
    }

    /** A folder is writable when a probe file can be made in it; no document tree is granted here. */
    public static boolean isWritableNormalOrSaf(File folder, Context context) {
        return folder != null && folder.isDirectory() && isWritable(new File(folder, "DummyFile"));
    }

    /** Writes to the file (creating it and removing it again when it was not there). */
    public static boolean isWritable(File file) {
        if (file == null) return false;
        boolean existed = file.exists();
        try {
            // Opens in append mode, so an existing file keeps its content.
            new FileOutputStream(file, true).close();
        } catch (IOException e) {
            return false;
        }
        boolean ok = file.canWrite();
        // Only a probe file that this call created is removed.
        if (!existed) file.delete();
        return ok;
    }

    /** A name is valid when it holds none of the characters that file systems reserve. */
    public static boolean isValidFilename(String text) {
        for (char c : RESERVED_CHARS.toCharArray()) {
            if (text.indexOf(c) >= 0) return false;
        }
        // "." and ".." are refused because they name folders, not files.
        return !text.equals(".") && !text.equals("..");
    }
}
