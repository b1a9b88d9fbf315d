/*
 * Callbacks that let the exam home presenter drive its screen: result data, state-code display,
 * year picker setup, current year and popup visibility.
 */
package com.prinero.xiaofang.phone.view.exam.test;

import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.yunqing.model.bean.exam.ExamHome;
import com.yunqing.model.mvp.MvpView;

public interface ExamHomeView extends MvpView {
    void setView(ExamHome examBean);

    void showContentView(int type);

    void initYearAdapter();

    void showCurrentYear(YearInfo currYear);

    void hideYearPop(boolean isHide);

    void showYearOrNot(boolean show);
}
