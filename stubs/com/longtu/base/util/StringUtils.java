// Stand-in for the com.longtu.base utility library, which no registry serves: the string helper its callers use.
package com.longtu.base.util;

public class StringUtils {
    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
