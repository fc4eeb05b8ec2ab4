/*
 * Logs through android.util.Log only while log_enabled is true. Each message gets a tag name
 * derived from an object and a suffix with the thread and call site. The four level methods share
 * one path: null-safe text, the tag from getTag, then getMsgFormat.
 */
package cn.evnozo.wordeditor.util;

import android.util.Log;

public class LogUtil {
    /**
     * Starts false, so nothing is written until it is set to true.
     */
    public static boolean log_enabled;

    public static void i(Object tag, Object msg) {
        if (log_enabled) {
            String s;
            // A null message, or one whose toString returns null, is logged as the text "null".
            if(msg == null || msg.toString() == null) {
                s = "null";
            } else {
                s = msg.toString();
            }
            Log.i(getTag(tag), getMsgFormat(s));
        }

    }

    public static void d(Object tag, Object msg) {
        if (log_enabled) {
            String s;
            if(msg == null || msg.toString() == null) {
                s = "null";
            } else {
                s = msg.toString();
            }
            Log.d(getTag(tag), getMsgFormat(s));
        }

    }

    public static void w(Object tag, Object msg) {
        if (log_enabled) {
            String s;
            if(msg == null || msg.toString() == null) {
                s = "null";
            } else {
                s = msg.toString();
            }
            Log.w(getTag(tag), getMsgFormat(s));
        }

    }

    public static void e(Object tag, Object msg) {
        if (log_enabled) {
            String s;
            if(msg == null || msg.toString() == null) {
                s = "null";
            } else {
                s = msg.toString();
            }
            Log.e(getTag(tag), getMsgFormat(s));
        }

    }

    /**
     * A String is used as is, a Class gives its simple name, and any other object gives its own
     * class's simple name, so passing this from an Activity tags by class name.
     */
    private static String getTag(Object tagOrTagClassInstance) {
        return tagOrTagClassInstance instanceof String ?
                (String)tagOrTagClassInstance :
                (tagOrTagClassInstance instanceof Class ?
                        ((Class)tagOrTagClassInstance).getSimpleName() : tagOrTagClassInstance.getClass().getSimpleName());
    }

    private static String getFunctionName() {
        try {
            StackTraceElement[] sts = Thread.currentThread().getStackTrace();
            if (sts == null) {
                return null;
            }

            for (StackTraceElement st : sts) {
                // Skips native frames and those belonging to Thread or LogUtil, so the logging
                // machinery is passed over and the first other frame is reported.
                if (!st.isNativeMethod() && !st.getClassName().equals(Thread.class.getName()) && !st.getClassName().equals(LogUtil.class.getName())) {
                    return "Thread:" + Thread.currentThread().getName() + ", at " + st.getClassName() + "." + st.getMethodName() + "(" + st.getFileName() + ":" + st.getLineNumber() + ")";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String getMsgFormat(String msg) {
        // For example "saved" becomes "saved----Thread:main, at com.x.Foo.bar(Foo.java:42)"; if no
        // frame qualifies, the suffix reads null.
        return msg + "----" + getFunctionName();
    }
}
