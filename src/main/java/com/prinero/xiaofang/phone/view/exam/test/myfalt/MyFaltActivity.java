package com.prinero.xiaofang.phone.view.exam.test.myfalt;

import android.view.View;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;

import com.prinero.xiaofang.phone.view.exam.test.imitate.ImitateActivity;

/**
 * 我的错题: the user's papers that hold wrong answers, on the mock-paper list; a row opens its
 * report.
 */
public class MyFaltActivity extends ImitateActivity {

    @Override
    public void initView() {
        super.initView();
        mPersenter.examType = 3;
        ((TextView) findViewById(R.id.top_title_text)).setText("我的错题");
        findViewById(R.id.exam_action_imitate_tv).setVisibility(View.GONE);
    }
}
