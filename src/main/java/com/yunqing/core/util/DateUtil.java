package com.yunqing.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Today's month and day, as "M月d" (the caller appends "日"). */
    public static String getCurrentDateHome() {
        return new SimpleDateFormat("M月d", Locale.CHINA).format(new Date());
    }

    /** A time in milliseconds, as "yyyy-MM-dd HH:mm". */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
