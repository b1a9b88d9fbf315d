package com.prinero.xiaofang.phone.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragmentActivity;
import com.prinero.xiaofang.phone.event.MainTabChoosed;
import com.prinero.xiaofang.phone.view.course.CourseFragment;
import com.prinero.xiaofang.phone.view.download.util.CourseDownloadService;
import com.prinero.xiaofang.phone.view.exam.test.ExamHomeFragment;
import com.prinero.xiaofang.phone.view.home.HomeFragment;
import com.prinero.xiaofang.phone.view.persenal.PersenalFragment;
import com.prinero.xiaofang.phone.view.qa.QaFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页: the tabs in a pager and the bottom bar that switches them.
 */
public class MainActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * The titles must stay in the same order and count as mFragments, because the bar is built
     * from this array and the pager from that one.
     */
    private final String[] mTitles = {"首页", "课程", "题库", "问答", "我的"};
    private Fragment[] mFragments;
    private ViewPager mPager;
    private LinearLayout mTabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        initView();
        initData();
        startService(new Intent(this, CourseDownloadService.class).putExtra("todo", "mainInit"));
    }

    @Override
    public void initView() {
        mFragments = new Fragment[]{new HomeFragment(), new CourseFragment(), new ExamHomeFragment(), new QaFragment(),
                new PersenalFragment()};
        mPager = (ViewPager) findViewById(R.id.main_pager);
        mTabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        for (int i = 0; i < mTitles.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            // onClick reads the index stored in the tag back to choose the page.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 shares the bar's width equally among the tabs.
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Every tab stays alive: ExamHomeFragment loads only when it becomes visible.
        mPager.setOffscreenPageLimit(mFragments.length - 1);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mPager.addOnPageChangeListener(this);
        // Colours the bar for page 0 at start, since no page change has happened yet.
        onPageSelected(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        mPager.setCurrentItem((Integer) v.getTag());
    }

    @Subscribe
    public void onEventMainThread(MainTabChoosed event) {
        mPager.setCurrentItem(event.index);
    }

    @Override
    public void onPageSelected(int position) {
        // Loops over the bar's children, which are exactly the tabs added in initView.
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            ((TextView) mTabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.theme_red : R.color.text_gray));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate so that the bus drops its reference to this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
