/*
 * Lists the live lessons held by LivePersenter. onCreateView builds the views, then attaches the
 * presenter and loads the first page. Pull-to-refresh and RefreshLayout's load-more both call
 * getData; mRefreshing, read through isRefreshNow, tells the presenter whether to restart at page
 * one. The presenter pushes results back through three callbacks: initAdapter rebuilds the rows
 * from its public liveList, showContentView sets the state label from a code, and
 * setNoDataMoreShow turns load-more off.
 */
package com.prinero.xiaofang.phone.view.zb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragment;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.prinero.xiaofang.phone.widget.RefreshLayout;
import com.prinero.xiaofang.phone.widget.TwoLineAdapter;
import com.yunqing.model.bean.live.LiveLesson;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课堂: the live lessons of the current year; pull to refresh, scroll on for more.
 */
public class LiveFragment extends BaseFragment implements LivePlayView, SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    private View mRootView;
    private ListView mListView;
    private TextView mStateTv;
    private RefreshLayout mRefreshLayout;
    private LivePersenter mPersenter;
    /**
     * Starts true so the first getData, from initData, counts as a refresh and fetches page one.
     */
    private boolean mRefreshing = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it.
        mRootView = inflater.inflate(R.layout.fragment_list, container, false);
        initView();
        // initView must come first, because the presenter's getData and setData call back into
        // showCurrentYear and getRefreshLayout, which need these views.
        initData();
        return mRootView;
    }

    @Override
    public void initView() {
        showTopTitle("直播课堂");
        mStateTv = (TextView) mRootView.findViewById(R.id.list_state_tv);
        mListView = (ListView) mRootView.findViewById(R.id.list_lv);
        mRefreshLayout = (RefreshLayout) mRootView.findViewById(R.id.list_refresh);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        // Hides the right-hand pop icon of the shared list layout.
        mRootView.findViewById(R.id.iv_right_pop).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mPersenter = new LivePersenter();
        mPersenter.attachView(this);
        mPersenter.getData();
    }

    @Override
    public void onRefresh() {
        // Set before getData, which reads it at once to decide whether to reset the page to one.
        mRefreshing = true;
        mPersenter.getData();
    }

    @Override
    public void onLoad() {
        // Load-more keeps currentPage, which setData advanced after the previous page arrived.
        mRefreshing = false;
        mPersenter.getData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Intent getTheIntent() {
        return getActivity().getIntent();
    }

    @Override
    public void initAdapter() {
        // One row per lesson: the title, then the teacher and the start time separated by two
        // spaces.
        List<String[]> rows = new ArrayList<>();
        for (LiveLesson lesson : mPersenter.liveList) {
            rows.add(new String[]{lesson.title, lesson.teacher + "  " + lesson.startTime});
        }
        // Setting a new adapter jumps back to the top. Reselecting the saved first visible
        // position keeps the user's place after a page is appended.
        int first = mListView.getFirstVisiblePosition();
        mListView.setAdapter(new TwoLineAdapter(getActivity(), rows));
        mListView.setSelection(first);
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public void showContentView(int type) {
        // Indices match the presenter's codes; code 0 (content) has no text and hides the label.
        String[] states = {null, "网络错误，请稍后重试", "暂无直播", "加载失败"};
        mStateTv.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // Code 2 shows 暂无直播 and code 0 hides the label. A code outside 1 to 3 other than 0 shows
        // the label with empty text.
        mStateTv.setText(type > 0 && type < states.length ? states[type] : "");
    }

    @Override
    public void loadMoreStatus(int status) {
        // Only clears the RefreshLayout loading flag; the status value is not read.
        mRefreshLayout.setLoading(false);
    }

    /**
     * Puts the saved year's display text in the right-hand slot; getData calls it only when a
     * saved year parsed.
     */
    @Override
    public void showCurrentYear(YearInfo current) {
        ((TextView) mRootView.findViewById(R.id.tv_right)).setText(current.getShowYear());
    }

    @Override
    public boolean isRefreshNow() {
        return mRefreshing;
    }

    @Override
    public void setNoDataMoreShow(boolean isNoMore) {
        // Inverted: no more data switches load-more off in RefreshLayout.
        mRefreshLayout.setCanLoadMore(!isNoMore);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void showTopTitle(String title) {
        ((TextView) mRootView.findViewById(R.id.top_title_text)).setText(title);
    }

    @Override
    public void hideYearPop(boolean hide) {
    }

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
        // The message is not shown; any error becomes the generic failure state, code 3.
        showContentView(3);
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the view goes away.
        mPersenter.detachView();
        super.onDestroyView();
    }
}
