/*
 * Converts between epoch seconds and "yyyy-MM-dd HH:mm:ss" strings, and formats the current time.
 */
package org.wordpress.android.editor.lib.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取时间的工具类
 */
public class TimeUtils {

    private static ThreadLocal<DateFormat> threadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * 获取系统现在的时间戳
     */
    public static long getCurrentTime(){
        // Seconds, not milliseconds, as in the public conversions below.
        return System.currentTimeMillis()/1000;
    }

    /**
     * 获取当前时间的字符串形式
     */
    public static String getDataTime() {
        return getDataTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }


    /**
     * 毫秒时间戳转为指定格式的时间
     */
    private static String getDataTime(long time, String format) {
        // A new formatter is built per call, so it needs no thread-local copy; it uses the default
        // time zone.
        SimpleDateFormat myLogSdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return myLogSdf.format(calendar.getTime());
    }


    /**
     * 日期格式的转换成时间戳
     */
    public static long dateToTimestamp(String date) {
        try {
            Date d = threadLocal.get().parse(date);
            return d.getTime() / 1000;
        } catch (ParseException e) {
        }
        // An unparsable string, such as one with slashes instead of dashes, gives 0, the same as
        // the epoch itself.
        return 0;
    }

    /**
     * 时间戳转成固定格式的日期形式
     */
    public static String timestampToDate(long timestamp) {
        // Multiplies by 1000 because the input is in seconds; the inverse of dateToTimestamp in
        // the default time zone.
        return threadLocal.get().format(new Date(timestamp * 1000));
    }

}
