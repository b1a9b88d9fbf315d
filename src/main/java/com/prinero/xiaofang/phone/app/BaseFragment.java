package com.prinero.xiaofang.phone.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected AppContext appContext;
    protected ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = (AppContext) context.getApplicationContext();
        mLoadingDialog = new ProgressDialog(context);
        mLoadingDialog.setMessage("加载中...");
        mLoadingDialog.setCancelable(false);
    }

    public abstract void initView();

    public abstract void initData();

    public void showProgressDialog() {
        mLoadingDialog.show();
    }

    public void dismissProgressDialog() {
        mLoadingDialog.dismiss();
    }
}
