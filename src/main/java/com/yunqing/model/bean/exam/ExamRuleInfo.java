package com.yunqing.model.bean.exam;

import java.io.Serializable;

/** What a paper is made of: its type, course, title and number of questions (0: all). */
public class ExamRuleInfo implements Serializable {
    public String typeId;
    public String courseId;
    public String title;
    public int questionCount;
}
