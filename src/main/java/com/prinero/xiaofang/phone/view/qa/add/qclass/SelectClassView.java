/*
 * View contract that supplies a year and receives the class list loaded for it.
 */
package com.prinero.xiaofang.phone.view.qa.add.qclass;

import com.yunqing.model.bean.qa.QaAddClass;
import com.yunqing.model.mvp.MvpView;

import java.util.List;

public interface SelectClassView extends MvpView {
    String year();
    void setAdapter(List<QaAddClass> pro);
}
