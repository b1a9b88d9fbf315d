/*
 * View contract a presenter uses to set refresh state, build the list adapter and reach its
 * empty-state layout.
 */
package com.prinero.xiaofang.phone.view.exam.activity.myfault;

import com.prinero.xiaofang.phone.widget.EmptyViewLayout;
import com.yunqing.model.mvp.MvpView;

public interface MyFaultFragmentView extends MvpView {
    void setIsRefresh(boolean isRefresh);
    void initAdapter();
    EmptyViewLayout getEmptyView();
}
