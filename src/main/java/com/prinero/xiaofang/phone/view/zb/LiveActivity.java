/*
 * Hosts a single LiveFragment inside the course_fragment container of the activity_course layout.
 * onCreate sets the layout, binds views with ButterKnife, then runs initView and initData in that
 * order, so the container exists before the fragment is added. onClick and initData are left
 * empty.
 */
package com.prinero.xiaofang.phone.view.zb;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragmentActivity;

public class LiveActivity extends BaseFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its fragment back from the saved state.
        if (fragmentManager.findFragmentById(R.id.course_fragment) != null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        LiveFragment classRoomCourseFragment = new LiveFragment();
        // commit() only schedules the transaction, so the fragment attaches on a later pass of the
        // main thread, not before initView returns.
        fragmentTransaction.add(R.id.course_fragment, classRoomCourseFragment)
                .commit();

    }

    @Override
    public void initData() {

    }


}
