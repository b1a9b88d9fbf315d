package com.yunqing.core.util;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /** A count for display: 10000 and more as tens of thousands, e.g. 12345 as "1.2万". */
    public static String covetNum(int num) {
        return num < 10000 ? String.valueOf(num) : String.format("%.1f万", num / 10000f);
    }
}
