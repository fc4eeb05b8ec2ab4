package cn.evnozo.wordeditor.filemanager.filesystem;

import android.content.Context;

import cn.evnozo.wordeditor.filemanager.util.OpenMode;

/**
 * A listed file with what the list knows of it: permission, date, size, and the id of the note
 * saved from it (0 when there is none).
 */
public class HybridFileParcelable extends HybridFile {
    /**
     * An explicit display name; while it is null, the name comes from the path.
     */
    private String name;
    private final String permission;
    private final long date;
    private final long size;
    private final boolean isDirectory;
    private long noteId;

    public HybridFileParcelable(String path, String permission, long date, long size, boolean isDirectory) {
        super(OpenMode.FILE, path);
        this.permission = permission;
        this.date = date;
        this.size = size;
        this.isDirectory = isDirectory;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName(Context context) {
        return name != null ? name : super.getName(context);
    }

    /** The name without its extension, e.g. "report" for "report.docx". */
    public String getNameString(Context context) {
        String n = getName(context);
        // dot > 0 keeps a leading dot with the name, so ".nomedia" stays whole. "archive.tar.gz"
        // gives "archive.tar".
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    /** The extension with its dot, e.g. ".docx"; "" when the name has none. */
    public String getNameExtension(Context context) {
        String n = getName(context);
        // As above, ".nomedia" gives "" and "archive.tar.gz" gives ".gz".
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(dot) : "";
    }

    public long getNoteId() {
        return noteId;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public long getDate() {
        return date;
    }
}
