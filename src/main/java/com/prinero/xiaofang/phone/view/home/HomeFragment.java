/*
 * Runs the home tab: it inflates one cached layout, binds its views, and asks a HomePersenter for
 * the home data, which comes back through setView and the HomeView loading and error callbacks.
 * setView fills a countdown, the daily exam title and count, a horizontal list of recommended
 * courses, up to two notices and the banner, and keeps the HomeBean for the click handlers.
 * Loading starts from onCreateView or from setUserVisibleHint. It reaches the presenter only when
 * the network is available; otherwise a net error view with a retry path is shown. Taps open the
 * message list, post a tab switch on EventBus, start the daily exam or login, play a course or
 * open a notice page.
 */
package com.prinero.xiaofang.phone.view.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragment;
import com.prinero.xiaofang.phone.event.LoginSuccessEvent;
import com.prinero.xiaofang.phone.event.MainTabChoosed;
import com.prinero.xiaofang.phone.utils.NetworkUtil;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.prinero.xiaofang.phone.view.exam.ExamActivity;
import com.prinero.xiaofang.phone.view.home.message.MessageActivity;
import com.prinero.xiaofang.phone.view.play.PlayActivity;
import com.prinero.xiaofang.phone.view.setting.WebViewActivity;
import com.prinero.xiaofang.phone.view.user.LoginNewActivity;
import com.prinero.xiaofang.phone.widget.EmptyViewLayout;
import com.prinero.xiaofang.phone.widget.HorizontalListView;
import com.prinero.xiaofang.phone.widget.banner.Banner;
import com.prinero.xiaofang.phone.widget.statusbar.Utils;
import com.yunqing.core.util.DateUtil;
import com.yunqing.model.bean.home.BannerBean;
import com.yunqing.model.bean.home.HomeBean;
import com.yunqing.model.local.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements HomeView {
    @Bind(R.id.top_title_text)
    TextView top_title_text;
    @Bind(R.id.qa_scroll)
    ScrollView qa_scroll;

    /**
     * Wraps qa_scroll and swaps it between loading, content, net error and error states; created
     * anew on each initView.
     */
    private EmptyViewLayout mEmptyLayout;

    private HomePersenter mPersenter;
    /**
     * Kept across view destruction, so the layout is inflated once per fragment instance and
     * reused afterwards.
     */
    private View mRootView;
    /**
     * Set only in setUserVisibleHint; onCreateView loads again on each view creation while it is
     * still false.
     */
    private boolean mHasLoadedOnce;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is added and has a view, so a hint arriving
        // earlier does not load. The flag limits this path to one load.
        if (isVisible() && isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached root is reused, so earlier content remains until setView
        // clears and refills it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_home, container, false);
        }
        // Registered on every onCreateView and unregistered in onDestroyView, so each registration
        // is paired with one view lifetime.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, mRootView);
        // A reused root may still be attached to the previous container. Android refuses to add a
        // view that already has a parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Must follow ButterKnife.bind, because initView uses the bound fields.
        initView();
        if (!mHasLoadedOnce) {
            initData();
        }
        return mRootView;
    }

    @Override
    public void initView() {
        // This step also creates and attaches a fresh presenter, replacing the one detached in
        // onDestroyView.
        mEmptyLayout = new EmptyViewLayout(getActivity(), qa_scroll);
        mEmptyLayout.setEmptyButtonClickListener(mEmptyClickListener);
        mEmptyLayout.setErrorButtonClickListener(mErrorClickListener);
        mPersenter = new HomePersenter();
        mPersenter.attachView(this);
        top_title_text.setText("壹壹玖云课堂");
        home_message_ll.setOnClickListener(this);
        home_course_ll.setOnClickListener(this);
        home_dayexam_start_tv.setOnClickListener(this);
        setTranslucentStatus();

    }

    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The retry button of the error views runs the same network check and request as the
            // first load.
            initData();
        }
    };


    private View.OnClickListener mEmptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void initData() {
        getData();
    }

    /**
     * With no network the presenter is not called at all, and the net error view replaces the
     * scroll content.
     */
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            mPersenter.getData();
        } else {
            mEmptyLayout.showNetErrorView();
        }
    }

    @Bind(R.id.home_message_ll)
    LinearLayout home_message_ll;
    @Bind(R.id.home_course_ll)
    LinearLayout home_course_ll;
    @Bind(R.id.home_course_content_ll)
    LinearLayout home_course_content_ll;
    @Bind(R.id.home_dayexam_content_ll)
    LinearLayout home_dayexam_content_ll;
    @Bind(R.id.home_message_content_ll)
    LinearLayout home_message_content_ll;
    @Bind(R.id.home_coutdown_tv)
    TextView home_coutdown_tv;
    @Bind(R.id.home_dayexam_title_tv)
    TextView home_dayexam_title_tv;

    @Bind(R.id.home_dayexam_count_tv)
    TextView home_dayexam_count_tv;

    @Bind(R.id.home_dayexam_start_tv)
    TextView home_dayexam_start_tv;
    @Bind(R.id.status_bar_fix)
    View status_bar_fix;

    /**
     * Dispatches on the view id for the three views given this fragment as listener in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_message_ll:
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.home_course_ll:
                // Posts MainTabChoosed(1) on the default bus instead of starting an activity here.
                EventBus.getDefault().post(new MainTabChoosed(1));
                break;
            case R.id.home_dayexam_start_tv:
                //判断是否登录
                if (SharedPrefHelper.getInstance(getActivity()).isLogin()) {
                    // The exam tag 20000 and main type id "1" are stored in preferences before
                    // ExamActivity starts. examRule is serialized from homeBean, so this needs
                    // setView to have run first.
                    SharedPrefHelper.getInstance(getActivity()).setExamTag(20000);
                    Intent dayExamIntent = new Intent(getActivity(), ExamActivity.class);
                    SharedPrefHelper.getInstance(getActivity()).setMainTypeId("1");
                    dayExamIntent.putExtra("typeId", "1");
                    dayExamIntent.putExtra("examRule", JSON.toJSONString(homeBean.getEverydayParam()));
                    startActivity(dayExamIntent);
                } else {
                    //跳转至登录页面
                    Intent loginIntent = new Intent(getActivity(), LoginNewActivity.class);
                    startActivity(loginIntent);
                }
                break;
        }
    }

    /**
     * Latest data from setView, read later by the daily exam click handler.
     */
    HomeBean homeBean;

    @Override
    public void setView(final HomeBean homeBean) {
        // Both containers are emptied first, so a repeated setView replaces the course list and
        // notices instead of appending to them.
        home_course_content_ll.removeAllViews();
        home_message_content_ll.removeAllViews();
        this.homeBean = homeBean;
        home_coutdown_tv.setText(homeBean.getCountDown() + "");
        home_dayexam_title_tv.setText(DateUtil.getCurrentDateHome() + "日随机试题");
        home_dayexam_count_tv.setText(homeBean.getCommitNum() + " 人已做");
        View course_view = View.inflate(getActivity(), R.layout.home_course_content, null);
        HorizontalListView gridview = (HorizontalListView) course_view.findViewById(R.id.grid_view);
        final CourseAdapter courseAdapter = new CourseAdapter(getActivity());
        // The cast requires getRecommendList to return an ArrayList at runtime, else a
        // ClassCastException is thrown here.
        courseAdapter.setList((ArrayList<HomeBean.RecommendListBean>) homeBean.getRecommendList());
        gridview.setAdapter(courseAdapter);
        //点击事件
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The stored current year is parsed as JSON each tap. subjectId is added only when
                // that parse yields an object. classId is the cwCode of the tapped row from the
                // same recommend list the adapter shows.
                String year = SharedPrefHelper.getInstance(getActivity()).getCurYear();
                YearInfo yearInfo = JSON.parseObject(year, YearInfo.class);
                Intent intent = new Intent(getActivity(), PlayActivity.class);
                String cwCode = homeBean.getRecommendList().get(position).getCwCode();
                intent.putExtra("classId", cwCode);
                if (yearInfo != null) {
                    intent.putExtra("subjectId", yearInfo.getYearName());
                }
                startActivity(intent);
            }
        });

        home_course_content_ll.addView(course_view);

        int size;
        // Caps notices at two: a list of 5 gives size 2 and subList(0, 2), 1 gives 1, and an empty
        // list gives 0, so the loop does nothing.
        if (homeBean.getNoticeList().size() > 2) {
            size = 2;
        } else {
            size = homeBean.getNoticeList().size();
        }
        for (final HomeBean.NoticeListBean noticeListBean : homeBean.getNoticeList().subList(0, size)) {
            View notice_view = View.inflate(getActivity(), R.layout.home_notice_item, null);
            TextView title = (TextView) notice_view.findViewById(R.id.home_message_title);
            TextView time = (TextView) notice_view.findViewById(R.id.home_message_time);
            title.setText(noticeListBean.getTitile());
            time.setText(DateUtil.getTime(noticeListBean.getCreateDate()) + "");
            home_message_content_ll.addView(notice_view);
            // Each row opens WebViewActivity with its own title and href and the tag "message".
            notice_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startActivity(getActivity(), noticeListBean.getTitile(), noticeListBean.getHref(), "message");
                }
            });
        }


        // Banner image URLs are collected in the same order as getBannerList.
        List<String> imgsList = new ArrayList<>();
        for (BannerBean bannerBean : homeBean.getBannerList()) {
            imgsList.add(bannerBean.getUrl());
        }

        //Banner
        bannerView.setBannerStyle(1);    //循环种类
        bannerView.setIndicatorGravity(6);  //指示器位置
        bannerView.isAutoPlay(false);    //自动轮播
        bannerView.setDefaultImage(R.mipmap.app_banner_9);   //默认图片设置

        bannerView.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {

                // banner 点击不做处理
            }
        });

        // Images are handed over after style, indicator, autoplay, default image and click
        // listener are set.
        bannerView.setImages(imgsList.toArray());
    }

    @Bind(R.id.banner)
    Banner bannerView;

    @Override
    public void showLoading() {
        // Loading and content are two states of the same empty layout, so hideLoading shows the
        // scroll content again.
        mEmptyLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        mEmptyLayout.showContentView();
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        // The message is not shown; the generic error view appears, and its button runs
        // mErrorClickListener.
        mEmptyLayout.showError();
    }

    @Override
    public Context context() {
        // getActivity() is null while the fragment is detached.
        return getActivity();
    }

    /**
     * Without a threadMode this runs on the posting thread despite its name. The body does nothing
     * on LoginSuccessEvent.
     */
    @Subscribe
    public void onEventAsync(LoginSuccessEvent event) {
    }

    /**
     * 状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus() {
        // Below KitKat the placeholder keeps its layout size. From KitKat it takes the status bar
        // height and full opacity; the params type assumes its parent is a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity()));
            status_bar_fix.setLayoutParams(layout);
            status_bar_fix.setAlpha(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and the bound fields are nulled, while mRootView survives for
        // the next onCreateView to rebind.
        mPersenter.detachView();
        ButterKnife.unbind(this);
        // Matches the register call in onCreateView, so the fragment stops receiving events while
        // it has no view.
        EventBus.getDefault().unregister(this);
    }

}
