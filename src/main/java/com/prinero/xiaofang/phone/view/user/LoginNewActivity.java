/*
 * Login screen driven by LoginPersenter. The submit button calls getData, and the presenter reads
 * the credentials back through username() and password(). The forget link opens ForgetPswActivity.
 * intent() opens MainActivity only when the launching intent asked for it, then closes this screen
 * either way. The presenter is attached in initData and detached in onDestroy.
 */
package com.prinero.xiaofang.phone.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinero.xiaofang.persenter.LoginPersenter;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;
import com.prinero.xiaofang.phone.view.main.MainActivity;

/**
 * 登录
 */
public class LoginNewActivity extends BaseActivity implements LoginView {

    private EditText mUsernameEt;
    private EditText mPasswordEt;
    private LoginPersenter mPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        // initData runs after initView, so the fields exist before the presenter can call back
        // into username() or password().
        initData();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.top_title_text)).setText("登录");
        mUsernameEt = (EditText) findViewById(R.id.login_username_et);
        mPasswordEt = (EditText) findViewById(R.id.login_password_et);
        findViewById(R.id.login_submit_bt).setOnClickListener(this);
        findViewById(R.id.login_forget_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPersenter = new LoginPersenter();
        mPersenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_submit_bt:
                mPersenter.getData();
                break;
            case R.id.login_forget_tv:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
        }
    }

    @Override
    public String username() {
        // The username is trimmed but the password is not, so spaces typed in a password are
        // passed on as typed.
        return mUsernameEt.getText().toString().trim();
    }

    @Override
    public String password() {
        return mPasswordEt.getText().toString();
    }

    @Override
    public void intent() {
        // The literal is on the left, so a missing extra (null) skips MainActivity instead of
        // throwing.
        if ("login_type_main".equals(getIntent().getStringExtra("login_type_key"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // finish runs in both branches; without the flag the screen simply closes and returns to
        // whatever started it.
        finish();
    }

    @Override
    public void showLoading() {
        // mLoadingDialog is inherited from BaseActivity.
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

    @Override
    protected void onDestroy() {
        // Releases the view that initData attached, before the activity itself is torn down.
        mPersenter.detachView();
        super.onDestroy();
    }
}
