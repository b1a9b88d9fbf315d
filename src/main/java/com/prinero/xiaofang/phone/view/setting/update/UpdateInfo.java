/*
 * Plain bean that fastjson fills from the body of the update check reply in UpdateManager.
 */
package com.prinero.xiaofang.phone.view.setting.update;

/**
 * The latest version as the server describes it.
 */
public class UpdateInfo {
    /**
     * Compared with the installed version code; only a strictly larger value counts as an update.
     */
    private int versionCode;
    private String versionName;
    /**
     * Downloaded into the app cache as update.apk when the user accepts the offer.
     */
    private String apkUrl;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
