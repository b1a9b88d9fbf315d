/*
 * View contract that supplies a year and class id and receives the matching course list.
 */
package com.prinero.xiaofang.phone.view.qa.add.qcourse;

import com.yunqing.model.bean.qa.QaAddCourse;
import com.yunqing.model.mvp.MvpView;

import java.util.List;

public interface SelectClassView extends MvpView {
    String year();
    String classid();
    void setAdapter(List<QaAddCourse> pro);
}
