package com.yunqing.model.bean.exam;

/** One paper the user submitted. */
public class MyFaltBean {
    public int id;
    public String title;
    public int score;
    public String date;

    public int getId() {
        return id;
    }
}
