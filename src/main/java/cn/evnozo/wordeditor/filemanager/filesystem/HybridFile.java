package cn.evnozo.wordeditor.filemanager.filesystem;

import android.content.Context;

import cn.evnozo.wordeditor.filemanager.util.OpenMode;

import java.io.File;

/**
 * A file by its path and the way it is opened; only local files (OpenMode.FILE) are used here.
 */
public class HybridFile {
    /**
     * Only the path is used for file access; the mode is stored but never read in this class.
     */
    protected String path;
    protected OpenMode mode;

    public HybridFile(OpenMode mode, String path) {
        this.mode = mode;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setMode(OpenMode mode) {
        this.mode = mode;
    }

    public File getFile() {
        return new File(path);
    }

    /**
     * The context is not used; every query goes to the local file at the path.
     */
    public boolean exists(Context context) {
        return getFile().exists();
    }

    public String getName(Context context) {
        return getFile().getName();
    }

    public long length(Context context) {
        return getFile().length();
    }
}
