/*
 * Backs a three-page course tab pager made of an intro, a courseware list and a handout page. Each
 * page's fragment is created once with the adapter and kept in a field, so every setter forwards
 * data straight to that same instance. Because of this, callers can update a page before the pager
 * has shown it. Page titles come from an optional array set by the caller.
 */
package com.prinero.xiaofang.phone.view.play.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prinero.xiaofang.phone.view.play.fragment.CourseHandOutFragment;
import com.prinero.xiaofang.phone.view.play.fragment.CourseIntroFragment;
import com.prinero.xiaofang.phone.view.play.fragment.CourseListFragment;
import com.yunqing.model.bean.play.CourseWare;

import java.util.List;

public class PlayContentFrameAdapter extends FragmentPagerAdapter {

    private String[] titles;
    /**
     * Created eagerly along with the adapter, so setCwListData and the other list calls always
     * reach a live object, even before the pager attaches it.
     */
    private CourseListFragment courseListFragment = new CourseListFragment();
    private CourseHandOutFragment courseHandOutFragment = new CourseHandOutFragment();
    private CourseIntroFragment courseInfoFragment = new CourseIntroFragment();

    public PlayContentFrameAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int pos) {
        Fragment fragment;
        // Fixes the tab order: 0 is the intro page, 1 the courseware list, and any other position
        // the handout page.
        switch (pos) {
            case 0:
                fragment = courseInfoFragment;
                break;
            case 1:
                fragment = courseListFragment;
                break;
            default:
                fragment = courseHandOutFragment;

                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three fragments; getItem sends any position above 1 to the
        // handout page.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array is indexed by position, so a set array needs at least three entries.
        // For example, titles of length 2 fail at position 2. When no array is set, the default
        // title from the superclass is used.
        return titles != null ? titles[position] : super.getPageTitle(position);
    }

    public void setCourseInfoUrl(String url) {
        courseInfoFragment.setCourseInfo(url);
    }

    public void setCwListData(List<CourseWare> courseWareList) {
        courseListFragment.showCwData(courseWareList);
    }

    public void setCourseListLoadDataError() {
        courseListFragment.setLoadDataError();
    }

    public void notifyPlayStatus() {
        courseListFragment.notifyAdapter();
    }

    public void setCourseHandOutUrl(String courseHandOutUrl, boolean isCanChangeProgress) {
        courseHandOutFragment.setCourseHandOutUrl(courseHandOutUrl,isCanChangeProgress);
    }

    /**
     * Forwards a playback position to the handout page so it can move its web view.
     */
    public void setCourseHandOutFragmentWebviewProgress(long position) {
        courseHandOutFragment.setWebViewProgress(position);
    }
}
