/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat
 * patterns, and counts calendar days between two dates. A new formatter is created on every call,
 * so none is shared between threads. Each method handles failure in its own way: parseDate throws,
 * while the string helpers return 0 or an empty string.
 */
package cn.evnozo.wordeditor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtils {

    private DateUtils(){

    }

    public static final String DATE_DEFAULT="yyyy-MM-dd";
    public static final String DATETIME_DEFAULT="yyyy-MM-dd HH:mm:ss";
    public static final String DATETIME_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";

    /**
     * 把日期字符串转为日期对象
     * @param dateString
     * @param dateFormat
     * @return
     */
    public static Date parseDate(String dateString, String dateFormat){
        SimpleDateFormat sdf=new SimpleDateFormat(dateFormat);
        try {
            return sdf.parse(dateString);
        }catch (ParseException e){
            // The ParseException is rethrown unchecked, without the original exception attached as
            // its cause.
            throw  new RuntimeException("日期转化错误");
        }

    }




    public static long differentDays(Date date1,Date date2)
    {
        long diff;
        try {
            TimeZone zone = TimeZone.getDefault();
            // Each time is shifted by the default zone's offset before whole days are taken, so
            // local calendar days are counted: 23:00 on one day to 01:00 the next gives 1. A null
            // date is caught and gives 0.
            diff = ((date2.getTime() + zone.getOffset(date2.getTime()))/1000/3600/24 - (date1.getTime() + zone.getOffset(date1.getTime()))/1000/3600/24);
        }catch (Exception e){
            return 0;
        }

        return diff;
    }

    /**
     * 获取系统当前时间 格式：yyyyMMddHHmmss
     * @return yyyyMMddHHmmss
     */
    public static String getDataTime(){
        return getDataTime(System.currentTimeMillis(),DATETIME_YYYYMMDDHHMMSS);
    }

    /**
     * 将毫秒时间转为 yyyy-MM-dd HH:mm:ss 格式
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getDataTime(long millis){
        return getDataTime(millis,DATETIME_DEFAULT);
    }

    /**
     * 按指定格式格式化毫秒时间
     * @param millis
     * @return
     */
    public static String getDataTime(long millis,String formart){
        SimpleDateFormat df = new SimpleDateFormat(formart);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return df.format(calendar.getTime());
    }

    /**
     * 字符串转时间
     * @param date
     * @param format
     */
    public static long getDataTime(String date,String format){
        try {
            // Returns 0 for an empty date or unparseable text, and an empty format falls back to
            // yyyy-MM-dd.
            if (EmptyUtils.isNotEmpty(date)){
                if (EmptyUtils.isEmpty(format)){
                    format = DATE_DEFAULT;
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                Date dateTime = dateFormat.parse(date);
                return dateTime.getTime();
            }
        } catch (ParseException e) {
            return 0;
        }
        return 0;
    }

    /**
     * 按指定格式重新格式化日期字符串
     * @param date
     * @param format
     */
    public static String dateToString(String date,String format){
        String dateStr ="";
        try {
            if (EmptyUtils.isNotEmpty(date)){
                if (EmptyUtils.isEmpty(format)){
                    format = DATE_DEFAULT;
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                Date dateTime = dateFormat.parse(date);
                // Parsing and formatting with the same pattern normalises the text, so "5" in an
                // MM field comes back as "05"; unparseable text gives the empty string.
                dateStr = dateFormat.format(dateTime);
            }
        } catch (ParseException e) {
            return dateStr;
        }
        return dateStr;
    }


}
