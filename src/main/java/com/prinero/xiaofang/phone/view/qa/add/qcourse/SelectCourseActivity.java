/*
 * Picks a course: it requests courses, labels each QaAddCourse by its course name and returns the
 * chosen one under mCourseBean.
 */
package com.prinero.xiaofang.phone.view.qa.add.qcourse;

import com.prinero.xiaofang.phone.view.qa.add.QaPickActivity;
import com.yunqing.model.bean.qa.QaAddCourse;

/** 选择课程: the courses of the class. */
public class SelectCourseActivity extends QaPickActivity<QaAddCourse> implements SelectClassView {

    public SelectCourseActivity() {
        super("courses", QaAddCourse.class, "mCourseBean", "选择课程");
    }

    @Override
    protected String label(QaAddCourse bean) {
        return bean.getCourseName();
    }

    /**
     * Both getters read extras that QaPickActivity also sends; an absent extra gives null here but
     * an empty string in the request.
     */
    @Override
    public String year() {
        return getIntent().getStringExtra("year");
    }

    @Override
    public String classid() {
        return getIntent().getStringExtra("classid");
    }
}
