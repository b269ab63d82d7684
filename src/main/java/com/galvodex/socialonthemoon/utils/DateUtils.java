/*
 * Formats epoch-millisecond timestamps as date strings, with a helper for the current day.
 */
package com.galvodex.socialonthemoon.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String timeStamp2DateString(long time, String dateformat) {
        // A null or empty pattern falls back to full date and time to the second.
        if (dateformat == null || dateformat.isEmpty()) {
            dateformat = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter per call, using the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat);
        return simpleDateFormat.format(new Date(time));
    }

    public static String today() {
        long time = System.currentTimeMillis();
        return timeStamp2DateString(time, "yyyy-MM-dd");
    }
}
