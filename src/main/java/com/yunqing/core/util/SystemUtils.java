/*
 * Reads this app's own version name and version code from the package manager, falling back to an
 * empty string or zero when the package lookup fails.
 */
package com.yunqing.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {

    /** The app's version name from the manifest. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name when the lookup throws, so callers get a string here instead of an
            // exception.
            return "";
        }
    }

    /** The app's version code from the manifest. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
