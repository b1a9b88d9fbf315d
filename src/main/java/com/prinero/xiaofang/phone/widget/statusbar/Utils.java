package com.prinero.xiaofang.phone.widget.statusbar;

import android.content.Context;

public class Utils {

    /** The height of the system status bar in pixels, 0 when the system names none. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
