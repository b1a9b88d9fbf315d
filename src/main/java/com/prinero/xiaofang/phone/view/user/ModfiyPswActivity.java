/*
 * Change-password form on a three-field layout, driven by ModfiyPswPersenter. A click on the
 * submit button calls getData, and the presenter reads the fields through phoneNumber, valideCode
 * and newPsw. resetSuccess closes the screen. The fields are protected and onCreate calls the
 * overridable initView and initData, so ForgetPswActivity can relabel the same form and supply its
 * own presenter.
 */
package com.prinero.xiaofang.phone.view.user;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinero.xiaofang.persenter.ModfiyPswPersenter;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;

/**
 * 修改密码: the old password, the new one and its repetition.
 */
public class ModfiyPswActivity extends BaseActivity implements ModfiyPswView {

    /**
     * Protected so a subclass can change hints and input types; the getters read these fields by
     * position, not by meaning.
     */
    protected EditText mFirstEt;
    protected EditText mSecondEt;
    protected EditText mThirdEt;
    private ModfiyPswPersenter mPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_form);
        // These calls dispatch to a subclass's overrides, so a subclass that replaces initData
        // gets no ModfiyPswPersenter.
        initView();
        initData();
    }

    @Override
    public void initView() {
        mFirstEt = (EditText) findViewById(R.id.psw_first_et);
        mSecondEt = (EditText) findViewById(R.id.psw_second_et);
        mThirdEt = (EditText) findViewById(R.id.psw_third_et);
        findViewById(R.id.psw_submit_bt).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_title_text)).setText("修改密码");
        mFirstEt.setHint("原始密码");
        // The text class combined with the password variation masks what is typed. The third field
        // keeps the layout's input type, since none is set here.
        mFirstEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mSecondEt.setHint("新密码");
        mSecondEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mThirdEt.setHint("再次输入新密码");
    }

    @Override
    public void initData() {
        mPersenter = new ModfiyPswPersenter();
        mPersenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        mPersenter.getData();
    }

    /**
     * Returns the first field trimmed. On this screen that field holds the original password; in
     * ForgetPswActivity it holds the phone number.
     */
    @Override
    public String phoneNumber() {
        return mFirstEt.getText().toString().trim();
    }

    @Override
    public String valideCode() {
        // Second field: the new password here, the SMS code in ForgetPswActivity.
        return mSecondEt.getText().toString().trim();
    }

    @Override
    public String newPsw() {
        // Third field: the repeated new password here. All three getters trim, so leading and
        // trailing spaces in a password are dropped.
        return mThirdEt.getText().toString().trim();
    }

    @Override
    public void resetSuccess() {
        finish();
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context context() {
        return this;
    }
}
