package com.prinero.xiaofang.phone.view.course;

import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.yunqing.model.mvp.MvpView;

/**
 * View contract for the course screen; year selection is driven through showYearOrNot,
 * hideYearPop, initYearAdapter and showCurrentYear.
 */
public interface CourseFragmentView extends MvpView {

    /**
     * 初始化公用的适配器
     */
    void initAdapter();

    /**
     * 显示内容界面
     *
     * @param page
     */
    void showContentView(int page);

    /**
     * 是否显示年份按钮
     *
     * @param show
     */
    void showYearOrNot(boolean show);

    /**
     * 是否隐藏 Popupwindow
     *
     * @param hide
     */
    void hideYearPop(boolean hide);

    /**
     * 初始化年份适配器
     */
    void initYearAdapter();

    /**
     * 显示年份名称
     *
     * @param currentYear
     */
    void showCurrentYear(YearInfo currentYear);
}
