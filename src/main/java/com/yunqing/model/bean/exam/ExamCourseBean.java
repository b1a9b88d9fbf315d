package com.yunqing.model.bean.exam;

/** A course of the question bank. */
public class ExamCourseBean {
    public String courseId;
    public String courseName;

    public String getCourseId() {
        return courseId;
    }
}
