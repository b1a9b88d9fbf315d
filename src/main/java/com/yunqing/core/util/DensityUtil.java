package com.yunqing.core.util;

import android.content.Context;

public class DensityUtil {

    /** The screen's width in pixels. */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
