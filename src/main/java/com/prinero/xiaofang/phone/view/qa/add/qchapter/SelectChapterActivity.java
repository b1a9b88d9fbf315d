/*
 * Picks a chapter: it requests chapters from qaSelect, labels each QaCourseWare by its full video
 * name and returns the chosen one under mChapterBean.
 */
package com.prinero.xiaofang.phone.view.qa.add.qchapter;

import com.prinero.xiaofang.phone.view.qa.add.QaPickActivity;
import com.yunqing.model.bean.qa.QaCourseWare;

/** 选择章节: the chapters of the course. */
public class SelectChapterActivity extends QaPickActivity<QaCourseWare> implements SelectClassView {

    public SelectChapterActivity() {
        super("chapters", QaCourseWare.class, "mChapterBean", "选择章节");
    }

    @Override
    protected String label(QaCourseWare bean) {
        return bean.getVideoFullName();
    }

    @Override
    public String courseId() {
        // Reads the same courseid extra that QaPickActivity sends to the server.
        return getIntent().getStringExtra("courseid");
    }
}
