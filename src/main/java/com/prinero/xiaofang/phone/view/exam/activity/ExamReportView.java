/*
 * Lets a presenter read AppContext and the launching Intent, then push score, right and wrong
 * counts, time used, PingJia text and visibility to the screen.
 */
package com.prinero.xiaofang.phone.view.exam.activity;

import android.content.Intent;

import com.prinero.xiaofang.phone.app.AppContext;
import com.yunqing.model.mvp.MvpView;

public interface ExamReportView extends MvpView {

    AppContext getAppContext();

    Intent getWayIntent();

    void showPingJia(String keCheng_jieGuo);

    void intent();

    void out();

    void setVisible(int visible);

    void setScore(String testScore);

    void setRightNumber(int truenumber);

    void setErrorNumber(int errnumber);

    void setUseTime(String beenTime);
}
