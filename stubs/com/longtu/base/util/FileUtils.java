// Stand-in for the com.longtu.base utility library, which no registry serves: the file helpers its callers use
// (copying hands on to commons-io).
package com.longtu.base.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static boolean isFileExist(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    public static boolean isFolderExist(String directoryPath) {
        return directoryPath != null && new File(directoryPath).isDirectory();
    }

    /** Makes the folder at the path, with its missing parents; true when it is there afterwards. */
    public static boolean makeFolders(String directoryPath) {
        File dir = new File(directoryPath);
        return dir.mkdirs() || dir.isDirectory();
    }

    public static boolean makeDirs(String directoryPath) {
        return makeFolders(directoryPath);
    }

    /** True when nothing is left at the path. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    public static boolean copyFile(String sourceFilePath, String destFilePath) {
        try {
            org.apache.commons.io.FileUtils.copyFile(new File(sourceFilePath), new File(destFilePath));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's name without its folders and its last extension: "/a/b.docx" gives "b". */
    public static String getFileNameWithoutExtension(String filePath) {
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
