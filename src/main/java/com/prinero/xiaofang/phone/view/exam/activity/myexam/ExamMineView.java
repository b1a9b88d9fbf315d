/*
 * View contract that a presenter drives through MvpView: it exposes the pull-to-refresh layout and
 * the launching Intent, and accepts list setup, a title, a content mode and exam rule details.
 */
package com.prinero.xiaofang.phone.view.exam.activity.myexam;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.yunqing.model.bean.exam.ExamRuleInfo;
import com.yunqing.model.mvp.MvpView;

public interface ExamMineView extends MvpView {
    void setNoDataMoreShow(boolean show);
    SwipeRefreshLayout getRefreshLayout();
    void initAdapter();
    boolean isRefreshNow();
    Intent getTheIntent();
    void showTopTextTitle(String docName);
    void showContentView(int type);
    void showExamInfo(ExamRuleInfo examInfo);     //显示考试信息
}
