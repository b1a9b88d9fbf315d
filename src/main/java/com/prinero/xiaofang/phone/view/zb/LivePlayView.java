/*
 * Declares, on top of MvpView, what an implementing screen must expose: its launching Intent, a
 * RefreshLayout, switches for content and load-more status, year display and popup hiding, a
 * title, and a way to finish itself.
 */
package com.prinero.xiaofang.phone.view.zb;

import android.content.Intent;

import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.prinero.xiaofang.phone.widget.RefreshLayout;
import com.yunqing.model.mvp.MvpView;

public interface LivePlayView extends MvpView {

    Intent getTheIntent();

    void initAdapter();

    RefreshLayout getRefreshLayout();

    void showContentView(int type);

    void loadMoreStatus(int status);

    void showCurrentYear(YearInfo current);

    boolean isRefreshNow();

    void setNoDataMoreShow(boolean isNoMore);

    void finishActivity();

    void showTopTitle(String title);

    void hideYearPop(boolean hide);
}
