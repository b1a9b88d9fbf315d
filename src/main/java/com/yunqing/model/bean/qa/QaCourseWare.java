package com.yunqing.model.bean.qa;

import java.io.Serializable;

/** A chapter (course ware) of a course. */
public class QaCourseWare implements Serializable {
    public String videoID;
    public String videoFullName;

    public String getVideoID() {
        return videoID;
    }

    public String getVideoFullName() {
        return videoFullName;
    }
}
