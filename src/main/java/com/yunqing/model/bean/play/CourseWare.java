package com.yunqing.model.bean.play;

import java.io.Serializable;

/** One lesson video of a course. */
public class CourseWare implements Serializable {
    public String cwId;
    public String cwName;
    public String videoUrl;
}
