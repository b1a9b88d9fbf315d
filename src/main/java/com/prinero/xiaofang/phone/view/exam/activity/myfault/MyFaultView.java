/*
 * View contract letting a presenter set up the adapter and read the launching Intent.
 */
package com.prinero.xiaofang.phone.view.exam.activity.myfault;

import android.content.Intent;

import com.yunqing.model.mvp.MvpView;

public interface MyFaultView extends MvpView {
    void initAdapter();
    Intent getTheIntent();
}
