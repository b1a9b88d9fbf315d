/*
 * Methods a presenter calls on a paged, refreshable list screen: content page, refresh state and
 * control, no-more-data footer, adapter setup, a title, the launching Intent and finishing the
 * screen.
 */
package com.prinero.xiaofang.phone.view.download.local;

import android.content.Intent;

import com.prinero.xiaofang.phone.widget.RefreshLayout;
import com.yunqing.model.mvp.MvpView;

public interface DownloadLocalView extends MvpView {


    void showContentView(int page);

    boolean isRefreshNow();

    /**
     * 获取刷新控件
     * @return
     */
    RefreshLayout getRefreshLayout();

    /**
     * 设置是否显示没有更多数据了
     * @param isNoMore
     */
    void setNoDataMoreShow(boolean isNoMore);

    /**
     * 初始化adapter
     */
    void initAdapter();

    /**
     * 显示标题位置view
     * @param topTitle
     */
    void showTopTitle(String topTitle);

    Intent getTheIntent();

    void finishActivity();
}
