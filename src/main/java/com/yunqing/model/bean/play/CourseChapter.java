package com.yunqing.model.bean.play;

/** A chapter of a course (named by DownLoadManagerView). */
public class CourseChapter {
}
