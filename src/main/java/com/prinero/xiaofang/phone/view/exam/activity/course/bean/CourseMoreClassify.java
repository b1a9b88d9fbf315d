package com.prinero.xiaofang.phone.view.exam.activity.course.bean;

/** A course category (named by CourseMoreView). */
public class CourseMoreClassify {
}
