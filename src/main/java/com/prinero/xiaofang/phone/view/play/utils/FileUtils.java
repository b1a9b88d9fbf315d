package com.prinero.xiaofang.phone.view.play.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The folder that downloaded course wares go to, with a trailing separator. */
    public static String getDownloadPath(Context context) {
        File dir = new File(context.getFilesDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
