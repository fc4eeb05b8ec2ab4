/*
 * Builds string keys from the current date, the current time in milliseconds and random letters
 * and digits.
 */
package org.wordpress.android.editor.lib.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class KeyUtils {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static ThreadLocal<DateFormat> threadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static String getKey() {
        String timeKey = String.valueOf(System.currentTimeMillis());
        // Date, four random characters, the millisecond digits without the first five and the
        // last, then four more: "1234567890123" yields "6789012", so a 13-digit time gives 25
        // characters.
        return threadLocal.get().format(new Date(System.currentTimeMillis()))
                +getRandomStr(4) + timeKey.substring(5, timeKey.length() - 1)+getRandomStr(4) ;
    }

    private static String getRandomStr(int length){
        Random rm=new Random();
        StringBuffer sb=new StringBuffer();
        String chars="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";
        for(int i=0;i<length;i++) {
            sb.append(chars.charAt(rm.nextInt(chars.length())));
        }
        return sb.toString();
    }

}
