/*
 * Base fragment that requires initView, initData and a click handler from every subclass.
 */
package com.prinero.xiaofang.phone.app;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public abstract void initView();

    public abstract void initData();
}
