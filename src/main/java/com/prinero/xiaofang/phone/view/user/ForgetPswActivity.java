/*
 * Reuses the password form of ModfiyPswActivity for a reset by phone. initView relabels the three
 * inherited fields as phone number, SMS code and new password, and reveals a code button. The
 * inherited phoneNumber, valideCode and newPsw getters then read those fields in that order. The
 * code button asks ForgetPswPersenter for a code, and any other click submits the form.
 * switchBtStatus locks the code button for sixty seconds.
 */
package com.prinero.xiaofang.phone.view.user;

import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinero.xiaofang.persenter.ForgetPswPersenter;
import com.prinero.xiaofang.phone.R;

/**
 * 忘记密码: the phone, the SMS code and the new password, on the form of ModfiyPswActivity.
 */
public class ForgetPswActivity extends ModfiyPswActivity implements ForgetPswView {

    private ForgetPswPersenter mPersenter;
    private Button mCodeBt;

    @Override
    public void initView() {
        // super.initView must run first: it binds mFirstEt to mThirdEt and sets the parent's title
        // and hints, which the lines below then overwrite.
        super.initView();
        ((TextView) findViewById(R.id.top_title_text)).setText("忘记密码");
        mFirstEt.setHint("手机号");
        mFirstEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mSecondEt.setHint("验证码");
        mSecondEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mThirdEt.setHint("新密码");
        mCodeBt = (Button) findViewById(R.id.psw_code_bt);
        mCodeBt.setVisibility(View.VISIBLE);
        mCodeBt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Replaces the parent's initData without calling super, so no ModfiyPswPersenter is
        // created here; the parent's onCreate dispatches to this override.
        mPersenter = new ForgetPswPersenter();
        mPersenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // The submit button also lands here, because the parent registered this same activity as
        // its listener.
        if (v.getId() == R.id.psw_code_bt) {
            mPersenter.getMobileValid();
        } else {
            mPersenter.getData();
        }
    }

    /** The code was sent: the button waits a minute before it can send another. */
    @Override
    public void switchBtStatus() {
        mCodeBt.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms. The first tick, just under 60000 ms left,
        // shows 59, because the integer division drops the fraction.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeBt.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                mCodeBt.setEnabled(true);
                mCodeBt.setText("获取验证码");
            }
        }.start();
    }
}
