/*
 * View contract that supplies a course id and receives the loaded course-ware list.
 */
package com.prinero.xiaofang.phone.view.qa.add.qchapter;

import com.yunqing.model.bean.qa.QaCourseWare;
import com.yunqing.model.mvp.MvpView;

import java.util.List;

public interface SelectClassView extends MvpView {
    String courseId();
    void setAdapter(List<QaCourseWare> pro);
}
