/*
 * Base activity that caches the AppContext and builds a non-cancelable loading dialog in onCreate.
 * Subclasses call their own initView and initData, as GuideActivity and ExamActivity do.
 */
package com.prinero.xiaofang.phone.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the app's plain activities.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected AppContext appContext;
    protected ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before they use appContext or mLoadingDialog, which
        // stay null until here.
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
}
