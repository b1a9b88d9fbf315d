/*
 * First-run screen whose only button clears the first-run flag and moves on to MainActivity.
 */
package com.prinero.xiaofang.phone.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.view.main.MainActivity;
import com.yunqing.model.local.SharedPrefHelper;

/**
 * 引导页: shown on the first run.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
    }

    @Override
    public void initView() {
        findViewById(R.id.guide_start_bt).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the start button has this listener, so any click counts as leaving the guide. The
        // first-in flag is cleared before navigating.
        SharedPrefHelper.getInstance(this).setFirstIn(false);
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the guide from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
