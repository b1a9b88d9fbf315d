/*
 * Shows the course list for a selected exam year and lets the user switch years through a popup.
 * The fragment builds its views, then creates a CoursePersenter, attaches itself and asks for
 * data. The presenter calls back through the CourseFragmentView methods here to install the year
 * popup, show the current year, fill the list and set the state text. The presenter's public
 * yearList, currYear and courseList are read directly when a row or the year bar is tapped, and
 * the presenter is detached in onDestroyView.
 */
package com.prinero.xiaofang.phone.view.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragment;
import com.prinero.xiaofang.phone.view.download.local.SelectYearPopupwindow.SelectYearPopwindow;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.prinero.xiaofang.phone.view.exam.activity.myexam.adapter.PopUpWindowAdapter;
import com.prinero.xiaofang.phone.view.play.PlayActivity;
import com.prinero.xiaofang.phone.widget.RefreshLayout;
import com.prinero.xiaofang.phone.widget.TwoLineAdapter;
import com.yunqing.model.bean.play.CourseDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程: the courses of the chosen year; a tap opens the course.
 */
public class CourseFragment extends BaseFragment implements CourseFragmentView, AdapterView.OnItemClickListener {

    private View mRootView;
    private ListView mListView;
    private TextView mStateTv;
    private TextView mYearTv;
    private RefreshLayout mRefreshLayout;
    private SelectYearPopwindow mYearPop;
    private CoursePersenter mPersenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_list, container, false);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void initView() {
        ((TextView) mRootView.findViewById(R.id.top_title_text)).setText("课程");
        mYearTv = (TextView) mRootView.findViewById(R.id.tv_right);
        mStateTv = (TextView) mRootView.findViewById(R.id.list_state_tv);
        mListView = (ListView) mRootView.findViewById(R.id.list_lv);
        mListView.setOnItemClickListener(this);
        mRefreshLayout = (RefreshLayout) mRootView.findViewById(R.id.list_refresh);
        // Pull-to-refresh is disabled; the list reloads only when a year is picked.
        mRefreshLayout.setEnabled(false);
        mRootView.findViewById(R.id.ll_top_right).setOnClickListener(this);
        // The year selector stays hidden until the presenter has chosen a year. By then
        // initYearAdapter has already built mYearPop.
        showYearOrNot(false);
    }

    @Override
    public void initData() {
        mPersenter = new CoursePersenter();
        mPersenter.attachView(this);
        mPersenter.getData();
    }

    @Override
    public void onClick(View v) {
        // Only ll_top_right registers this fragment as its click listener, so every click opens
        // the year popup. The popup gets the presenter's years and the current year.
        mYearPop.showPop(mPersenter.yearList, mPersenter.currYear);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        // position indexes courseList directly. This matches because initAdapter builds one row
        // per course, in list order.
        intent.putExtra("classId", mPersenter.courseList.get(position).classId);
        // The subjectId extra carries the selected year's name, not a field of the course.
        intent.putExtra("subjectId", mPersenter.currYear.getYearName());
        startActivity(intent);
    }

    @Override
    public void initAdapter() {
        // Each row is a two-string array of course name and teacher. Every load installs a new
        // adapter in place of the old one.
        List<String[]> rows = new ArrayList<>();
        for (CourseDetail course : mPersenter.courseList) {
            rows.add(new String[]{course.name, course.teacher});
        }
        mListView.setAdapter(new TwoLineAdapter(getActivity(), rows));
    }

    @Override
    public void showContentView(int page) {
        // Index 0 is null because the content state hides the label. Codes outside 1 to 3 show an
        // empty text: page 2 shows the no-courses text, while page 5 shows a visible but blank
        // label.
        String[] states = {null, "网络错误，请稍后重试", "暂无课程", "加载失败"};
        mStateTv.setVisibility(page == 0 ? View.GONE : View.VISIBLE);
        mStateTv.setText(page > 0 && page < states.length ? states[page] : "");
    }

    @Override
    public void showYearOrNot(boolean show) {
        mRootView.findViewById(R.id.ll_top_right).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideYearPop(boolean hide) {
        // A false argument does nothing. mYearPop is built by initYearAdapter before any year can
        // be chosen.
        if (hide) mYearPop.dissmissPop();
    }

    @Override
    public void initYearAdapter() {
        // The popup is anchored under the year bar and turns the iv_right_pop arrow. Only the
        // clicked row's position is used; the other three arguments are ignored.
        mYearPop = new SelectYearPopwindow(getActivity(), mRootView.findViewById(R.id.ll_top_right),
                (ImageView) mRootView.findViewById(R.id.iv_right_pop), new PopUpWindowAdapter.MainTypeItemClick() {
                    @Override
                    public void itemClick(int mainPosition, int itemType, int type, int position) {
                        mPersenter.setOnItemClick(position);
                    }
                });
    }

    @Override
    public void showCurrentYear(YearInfo currentYear) {
        mYearTv.setText(currentYear.getShowYear());
    }

    /**
     * The loading and retry hooks do nothing; this screen reports its state only through the state
     * text.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        // The message is dropped; every error shows the generic load-failure state, code 3.
        showContentView(3);
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        // Detaching before super lets the presenter's callbacks, which check getMvpView for null,
        // stop touching the destroyed views.
        mPersenter.detachView();
        super.onDestroyView();
    }
}
