/*
 * Plays a course on one screen: a VideoView on top, and below it a pager with three pages (intro,
 * ware list, handout). onCreate builds the views first, then attaches a PlayPersenter and asks it
 * to load the course. The presenter calls back showData for the title, intro and handout URLs, and
 * showCwData for the ware list. The ware being played is kept in mCurrentCourseWare, which playNew
 * sets and the list page reads back through getCurrentCourseWare. The presenter is detached again
 * in onDestroy.
 */
package com.prinero.xiaofang.phone.view.play;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragmentActivity;
import com.prinero.xiaofang.phone.view.play.adapter.PlayContentFrameAdapter;
import com.yunqing.model.bean.play.CourseDetail;
import com.yunqing.model.bean.play.CourseWare;

import java.util.List;

/**
 * 课程播放: the video of the chosen course ware over the intro, list and handout pages.
 */
public class PlayActivity extends BaseFragmentActivity implements PlayView {

    private VideoView mVideoView;
    private TextView mTitleTv;
    private PlayContentFrameAdapter mAdapter;
    private PlayPersenter mPersenter;
    /**
     * Null until the first playNew; the list page compares its cwId with each row to mark the
     * playing one.
     */
    private CourseWare mCurrentCourseWare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // initView must run before initData, because the presenter's callbacks write into mAdapter
        // and mTitleTv.
        initView();
        initData();
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.top_title_text);
        mVideoView = (VideoView) findViewById(R.id.play_video);
        mAdapter = new PlayContentFrameAdapter(getSupportFragmentManager());
        mAdapter.setTitles(new String[]{"简介", "目录", "讲义"});
        ViewPager pager = (ViewPager) findViewById(R.id.play_pager);
        // With three pages, a limit of 2 keeps every page's fragment created whichever page is
        // current.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(mAdapter);
        // Opens on index 1, the 目录 page.
        pager.setCurrentItem(1);
    }

    @Override
    public void initData() {
        mPersenter = new PlayPersenter();
        mPersenter.attachView(this);
        mPersenter.getData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public CourseWare getCurrentCourseWare() {
        return mCurrentCourseWare;
    }

    @Override
    public Intent getPLayIntent() {
        return getIntent();
    }

    @Override
    public boolean isPlayLocal() {
        return false;
    }

    @Override
    public void showData(CourseDetail courseDetail, String handOutUrl) {
        mTitleTv.setText(courseDetail.name);
        mAdapter.setCourseInfoUrl(courseDetail.introUrl);
        mAdapter.setCourseHandOutUrl(handOutUrl, true);
    }

    @Override
    public void showCwData(List<CourseWare> courseWareList, String tabTitle) {
        mAdapter.setCwListData(courseWareList);
        // Autoplays the first ware only when nothing is playing yet, so a later call with a new
        // list does not restart playback; an empty list leaves the player idle.
        if (mCurrentCourseWare == null && !courseWareList.isEmpty()) {
            playNew(courseWareList.get(0));
        }
    }

    @Override
    public void loadError() {
        mAdapter.setCourseListLoadDataError();
    }

    @Override
    public void isOldPlay(boolean b) {
    }

    @Override
    public void playNew(CourseWare courseWare) {
        mCurrentCourseWare = courseWare;
        mVideoView.setVideoURI(Uri.parse(courseWare.videoUrl));
        mVideoView.start();
        // Tells the adapter that the playing ware changed, after mCurrentCourseWare already holds
        // the new one.
        mAdapter.notifyPlayStatus();
    }

    @Override
    public void showOtherLogin() {
        showError("您的账号已在其他设备登录");
    }

    @Override
    public void showNetError() {
        showError("网络错误，请稍后重试");
    }

    @Override
    public void playError(String msg) {
        showError(msg);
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attachView in initData.
        mPersenter.detachView();
        super.onDestroy();
    }
}
