/*
 * Marker view contract that adds no methods to MvpView.
 */
package com.prinero.xiaofang.phone.view.course.ccourse;

import com.yunqing.model.mvp.MvpView;

public interface SelectClassView extends MvpView{

}
