/*
 * Kinds of file location; stored ints map back to these by ordinal.
 */
package cn.evnozo.wordeditor.filemanager.util;

public enum OpenMode {
    UNKNOWN,
    FILE,
    SMB,
    SFTP,
    CUSTOM,
    ROOT,
    OTG,
    GDRIVE,
    DROPBOX,
    BOX,
    ONEDRIVE;

    /**
     * Throws ArrayIndexOutOfBoundsException outside 0 to 10; reordering constants changes the
     * mapping.
     */
    public static OpenMode getOpenMode(int val) {
        return values()[val];
    }

}
