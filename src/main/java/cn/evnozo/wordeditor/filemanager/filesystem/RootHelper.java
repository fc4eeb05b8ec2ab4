package cn.evnozo.wordeditor.filemanager.filesystem;

import java.io.File;

/**
 * Permission strings for listed files, taken from java.io.File access checks.
 */
public class RootHelper {

    /** The owner's access to a file as "rwx", with "-" for what is not allowed. */
    public static String parseFilePermission(File f) {
        return (f.canRead() ? "r" : "-") + (f.canWrite() ? "w" : "-") + (f.canExecute() ? "x" : "-");
    }
}
