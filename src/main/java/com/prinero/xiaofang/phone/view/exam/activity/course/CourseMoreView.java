/*
 * Lets a presenter reach the empty-state layout and the pull-to-refresh expandable list. It can
 * also build the adapter from CourseMoreClassify groups, refresh it and request all groups
 * collapsed.
 */
package com.prinero.xiaofang.phone.view.exam.activity.course;

import com.prinero.xiaofang.phone.view.exam.activity.course.bean.CourseMoreClassify;
import com.prinero.xiaofang.phone.widget.EmptyViewLayout;
import com.prinero.xiaofang.phone.widget.pulltorefresh.PullToRefreshExpandableListView;
import com.yunqing.model.mvp.MvpView;

import java.util.ArrayList;

public interface CourseMoreView extends MvpView {
    EmptyViewLayout getEmptyLayout();

    PullToRefreshExpandableListView getPTREListView();

    void refreshAdapter();

    void initAdapter(ArrayList<CourseMoreClassify> mClassifyList);

    void setAllCollapsed();
}
