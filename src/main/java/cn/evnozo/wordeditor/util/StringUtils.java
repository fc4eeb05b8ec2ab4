package cn.evnozo.wordeditor.util;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Whether the extension of the path (after its last dot, any case) is one of exts.
     */
    public static boolean contains(String[] exts, String path) {
        // The match uses the last dot of the whole path: "a.b/c" gives "b/c", and "doc." gives "".
        if (path == null || path.lastIndexOf('.') < 0) {
            return false;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1);
        // exts and its entries must not be null.
        for (String e : exts) {
            if (e.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }
}
