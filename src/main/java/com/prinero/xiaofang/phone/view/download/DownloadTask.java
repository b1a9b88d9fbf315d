/*
 * Plain data holder for one download record, mirroring the columns of the download table that
 * DownloadDB reads and writes. The database assigns the id on insert, and that id is then the key
 * for later updates.
 */
package com.prinero.xiaofang.phone.view.download;

/**
 * One course-ware download of a user. Status 2: waiting, 3: downloading, 4: stopped,
 * 7: finished.
 */
public class DownloadTask {
    /**
     * Holds 0 until DownloadDB.insert stores the new row id here, or -1 if the insert failed.
     */
    private long id;
    private String userId;
    private String cwId;
    private String cwName;
    private String url;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCwId() {
        return cwId;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public String getCwName() {
        return cwName;
    }

    public void setCwName(String cwName) {
        this.cwName = cwName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
