/*
 * View contract letting a presenter supply a view, close the host activity, and reach the app
 * context; unlike ScoreCardFragmentView, it reads its input from an Intent.
 */
package com.prinero.xiaofang.phone.view.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.prinero.xiaofang.phone.app.AppContext;
import com.yunqing.model.mvp.MvpView;

public interface ReportScoreCardFragmentView extends MvpView {
    void setView(View view);
    void finishActivity();

    AppContext getAppContext();

    Intent getTheIntent();
}
