package com.prinero.xiaofang.phone.app;

import android.app.Application;

/**
 * The application.
 */
public class AppContext extends Application {

    private static AppContext sInstance;

    public static AppContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
