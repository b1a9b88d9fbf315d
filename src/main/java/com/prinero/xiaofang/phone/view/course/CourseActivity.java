/*
 * Activity shell that inflates its layout and binds views with ButterKnife. On first creation it
 * places a single CourseFragment into the course_fragment container.
 */
package com.prinero.xiaofang.phone.view.course;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragmentActivity;

public class CourseActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
		initView();
		initData();
	}

	@Override
	public void initView() {

        FragmentManager fm = getSupportFragmentManager();
        // A recreated activity gets its fragment back from the saved state.
        if (fm.findFragmentById(R.id.course_fragment) != null) return;
        FragmentTransaction transaction = fm.beginTransaction();
        final  CourseFragment courseFragment=new CourseFragment();
        // commit only schedules the add, and the fragment attaches later on the main thread. So
        // findFragmentById won't return it immediately after this line.
        transaction.add(R.id.course_fragment,courseFragment).commit();

	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {

	}

}
