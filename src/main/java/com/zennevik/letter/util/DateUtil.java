/*
 * Works in whole epoch seconds: getTimestamp divides the clock's milliseconds by 1000, and both
 * formatters multiply by 1000 again before formatting in the default time zone.
 */
package com.zennevik.letter.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，时间戳以秒为单位
 */
public class DateUtil {

    // 当前时间戳（秒）
    public static long getTimestamp() {
        // Integer division drops the fraction, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    // 格式化日期：yyyy-MM-dd
    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp * 1000));
    }

    // 格式化日期时间：yyyy-MM-dd HH:mm
    public static String formatDateLong(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp * 1000));
    }
}
