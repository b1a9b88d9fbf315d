package com.prinero.xiaofang.phone.utils;

import android.content.Context;

/**
 * The static form of NetWorkUtils' check.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return new NetWorkUtils(context).isConnected();
    }
}
