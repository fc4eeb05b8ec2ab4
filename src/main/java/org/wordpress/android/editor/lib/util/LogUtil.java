/*
 * Wraps Logcat behind the static switch log_enabled. That flag starts false, so nothing is logged
 * until it is set. Each level method resolves a tag name with getTag, turns a null message into
 * "null", and passes the text to getMsgFormat. getMsgFormat appends the caller's thread, class,
 * method, file and line, which it reads from the stack trace.
 */
package org.wordpress.android.editor.lib.util;

import android.util.Log;

/**
 * 日志工具类
 *
 */
public class LogUtil {

    /**
     * 日志输出开关，true为输出日志，false为不输出
     */
    public static boolean log_enabled;


    /**
     * A String is used as-is, a Class gives its simple name, and any other object gives its
     * runtime class's simple name. Passing `this` from an Activity therefore tags the entry with
     * that activity's class name.
     */
    private static String getTag(Object tag){
        String tagName;
        if(tag instanceof String) {
            tagName= (String) tag;
        }else if(tag instanceof Class) {
            tagName=((Class)tag).getSimpleName();
        } else {
            tagName=tag.getClass().getSimpleName();
        }

        return tagName;
    }

    public static void i(Object tag, Object msg) { // 信息
        if (log_enabled) {
            // A null message, or one whose toString returns null, is logged as the text "null".
            Log.i(getTag(tag), getMsgFormat(msg == null || msg.toString() == null ? "null" : msg.toString()));
        }
    }


    public static void d(Object tag, Object msg) { // 调试
        if (log_enabled) {
            Log.d(getTag(tag), getMsgFormat(msg == null || msg.toString() == null ? "null" : msg.toString()));
        }
    }

    public static void w(Object tag, Object msg) { // 警告
        if (log_enabled) {
            Log.w(getTag(tag), getMsgFormat(msg == null || msg.toString() == null ? "null" : msg.toString()));
        }
    }

    public static void e(Object tag, Object msg) { // 错误
        if (log_enabled) {
            Log.e(getTag(tag), getMsgFormat(msg == null || msg.toString() == null ? "null" : msg.toString()));
        }
    }


    /**
     * 获取当前执行方法名及其行号、线程名等信息
     *
     * @return 当前执行方法的相关信息，String类型
     */
    private static String getFunctionName() {
        try {
            // Walks the stack from the top, skipping native frames, Thread's own frames and
            // LogUtil's frames. The first frame left is the caller, which is formatted as
            // "Thread:main, at Foo.bar(Foo.java:42)".
            StackTraceElement[] sts = Thread.currentThread().getStackTrace();
            if (sts != null) {
                for (StackTraceElement st : sts) {
                    if (st.isNativeMethod()) {
                        continue;
                    }
                    if (st.getClassName().equals(Thread.class.getName())) {
                        continue;
                    }
                    if (st.getClassName().equals(LogUtil.class.getName())) {
                        continue;
                    }
                    return "Thread:" + Thread.currentThread().getName() + ", at " + st.getClassName() + "." + st
                            .getMethodName() + "(" + st.getFileName() + ":" + st.getLineNumber() + ")";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no frame qualifies or an exception occurs, the method returns null and the log line
        // ends in "null".
        return null;
    }

    /**
     * 获取信息格式，即将要输出的内容格式
     *
     * @param msg 要输出的信息
     * @return 要输出的内容格式
     */
    private static String getMsgFormat(String msg) {
        // The output has the form message + "----" + caller location.
        final String separator = "----";
        StringBuilder sb = new StringBuilder();
        sb.append(msg).append(separator);
        sb.append(getFunctionName());
        return sb.toString();
    }

}
