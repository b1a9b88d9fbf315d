/*
 * Holds two identifiers, a numeric id and a string courseid, plus the course name; the whole
 * object is Serializable.
 */
package com.yunqing.model.bean.qa;

import java.io.Serializable;

/** A course of a class. */
public class QaAddCourse implements Serializable {
    public int id;
    public String courseid;
    public String courseName;

    public int getId() {
        return id;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getCourseName() {
        return courseName;
    }
}
