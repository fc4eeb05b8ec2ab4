package com.zsxf.framework.util;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls.
 */
public class EmptyUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
