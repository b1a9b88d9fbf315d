/*
 * View contract for a presenter: set a view, finish the activity, and read argument data as a
 * Bundle.
 */
package com.prinero.xiaofang.phone.view.exam.fragment;

import android.os.Bundle;
import android.view.View;

import com.yunqing.model.mvp.MvpView;

public interface ScoreCardFragmentView extends MvpView {
    void setView(View view);
    void finishActivity();

    Bundle getArgumentData();
}
