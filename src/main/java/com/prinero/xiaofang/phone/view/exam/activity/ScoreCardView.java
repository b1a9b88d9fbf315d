/*
 * Lets a presenter read AppContext and the launching Intent, switch the status view by index and
 * close the screen.
 */
package com.prinero.xiaofang.phone.view.exam.activity;

import android.content.Intent;

import com.prinero.xiaofang.phone.app.AppContext;
import com.yunqing.model.mvp.MvpView;

public interface ScoreCardView extends MvpView {

    AppContext getAppContext();

    Intent getTheIntent();

    void finishActivity();

    void showStatueView(int i);

}
