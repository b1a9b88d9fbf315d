/*
 * Fragment-hosting counterpart of BaseActivity. It caches the same AppContext and builds the same
 * non-cancelable loading dialog, and adds helpers to show and dismiss that dialog.
 */
package com.prinero.xiaofang.phone.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the app's activities that host fragments.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

    protected AppContext appContext;
    protected ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getApplication is cast to AppContext, so this cast throws unless the manifest's
        // application class is AppContext.
        appContext = (AppContext) getApplication();
        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setMessage("加载中...");
        mLoadingDialog.setCancelable(false);
    }

    public abstract void initView();

    public abstract void initData();

    /** The title bar's back arrow. */
    public void onTitleBack(View v) {
        onBackPressed();
    }

    /**
     * The context argument is not used; the dialog built in onCreate is always the one shown.
     */
    public void showProgressDialog(Context context) {
        mLoadingDialog.show();
    }

    public void dismissProgressDialog() {
        mLoadingDialog.dismiss();
    }
}
