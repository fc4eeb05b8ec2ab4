package cn.evnozo.wordeditor.util;

/**
 * Null-or-empty checks.
 */
public class EmptyUtils {

    /**
     * Only null and zero-length character sequences count as empty; empty collections, arrays and
     * maps do not.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || (obj instanceof CharSequence && ((CharSequence) obj).length() == 0);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
