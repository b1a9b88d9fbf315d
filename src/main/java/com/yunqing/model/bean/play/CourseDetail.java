package com.yunqing.model.bean.play;

import java.io.Serializable;
import java.util.List;

/** A course: in the course list, and with its pages and wares on the play screen. */
public class CourseDetail implements Serializable {
    public String classId;
    public String name;
    public String teacher;
    public String introUrl;
    public String handOutUrl;
    public List<CourseWare> cwList;
}
