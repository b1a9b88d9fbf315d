/*
 * Logs debug lines and caught exceptions to the Android log, all under one fixed tag.
 */
package com.yunqing.core.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xiaofang";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void exception(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
