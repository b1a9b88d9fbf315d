/*
 * Shows the question-bank home screen: practice counts and accuracy, entry panels for chapter
 * practice, mock exams and the mistake list, and a year picker in the title bar. onCreateView
 * inflates a root view or reuses the cached one, binds the fields and calls initView, which wires
 * the listeners, creates an ExamHomePersenter and attaches this fragment to it as its
 * ExamHomeView. Data is requested the first time the fragment becomes visible to the user, and
 * again from the error view's retry button. The ExamHomeView methods take the results and switch
 * content_ll between loading, content, empty and error states. onDestroyView detaches the
 * presenter and releases the bound views, but keeps the root view for reuse.
 */
package com.prinero.xiaofang.phone.view.exam.test;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragment;
import com.prinero.xiaofang.phone.event.LoginSuccessEvent;
import com.prinero.xiaofang.phone.utils.NetworkUtil;
import com.prinero.xiaofang.phone.view.download.local.SelectYearPopupwindow.SelectYearPopwindow;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.prinero.xiaofang.phone.view.exam.activity.myexam.adapter.PopUpWindowAdapter;
import com.prinero.xiaofang.phone.view.exam.test.ecourse.SelectCourseActivity;
import com.prinero.xiaofang.phone.view.exam.test.myfalt.MyFaltActivity;
import com.prinero.xiaofang.phone.widget.EmptyViewLayout;
import com.prinero.xiaofang.phone.widget.statusbar.Utils;
import com.yunqing.model.bean.exam.ExamHome;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamHomeFragment extends BaseFragment implements ExamHomeView {

    @Bind(R.id.top_title_text)
    TextView top_title_text;
    @Bind(R.id.content_ll)
    LinearLayout content_ll;
    @Bind(R.id.exam_home_zhangjie_ll)
    LinearLayout exam_home_zhangjie_ll;
    @Bind(R.id.exam_home_moni_ll)
    LinearLayout exam_home_moni_ll;
    @Bind(R.id.exam_home_error_ll)
    LinearLayout exam_home_error_ll;
    @Bind(R.id.exam_home_finished_tv)
    TextView exam_home_finished_tv;
    @Bind(R.id.exam_home_total_tv)
    TextView exam_home_total_tv;
    @Bind(R.id.exam_home_right_tv)
    TextView exam_home_right_tv;
    @Bind(R.id.exam_home_error_tv)
    TextView exam_home_error_tv;
    @Bind(R.id.exam_home_error_enable_tv)
    TextView exam_home_error_enable_tv;
    @Bind(R.id.status_bar_fix)
    View status_bar_fix;
    @Bind(R.id.ll_top_right)
    LinearLayout ll_top_right;
    @Bind(R.id.iv_right_pop)
    ImageView iv_right_pop;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.exam_home_enable_ll)
    LinearLayout exam_home_enable_ll;
    @Bind(R.id.exam_home_able_ll)
    LinearLayout exam_home_able_ll;
    @Bind(R.id.exam_home_error_enable_ll)
    LinearLayout exam_home_error_enable_ll;


    private EmptyViewLayout mEmptyLayout;
    /**
     * Set the first time data is requested from setUserVisibleHint, so showing the page again does
     * not reload it; retry from the error view does not check it.
     */
    private boolean mHasLoadedOnce;
    private ExamHomePersenter mPersenter;
    /**
     * Kept across onDestroyView and onCreateView, so the layout is inflated only once per fragment
     * instance.
     */
    private View mRootView;
    /**
     * Latest result passed to setView; null until the first one arrives.
     */
    ExamHome examBean;
    /**
     * Created only in initYearAdapter and null until then; hideYearPop checks for that, while the
     * year branch of onClick relies on that call having happened.
     */
    private SelectYearPopwindow selectYearPopwindow;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the fragment is shown, the user can see it and nothing was loaded yet. A
        // hint that arrives before the view is shown neither loads nor sets the flag, so a later
        // true hint still triggers the load.
        if (isVisible() && isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            initData();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_exam_home, container, false);
        }
        // Registering on every onCreateView is balanced by the unregister in onDestroyView;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ButterKnife.bind(this, mRootView);
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Runs on each view creation, so each view gets a fresh presenter; the previous one was
        // detached in onDestroyView.
        initView();
        return mRootView;
    }

    /**
     * Retry calls initData directly, so it reloads even after mHasLoadedOnce is set, and it checks
     * the network again.
     */
    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };
    private View.OnClickListener mEmptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void initView() {
        // The empty-state layout wraps content_ll and swaps it for the loading, empty,
        // network-error and error views.
        mEmptyLayout = new EmptyViewLayout(getActivity(), content_ll);
        mEmptyLayout.setEmptyButtonClickListener(mEmptyClickListener);
        mEmptyLayout.setErrorButtonClickListener(mErrorClickListener);
        mPersenter = new ExamHomePersenter();
        mPersenter.attachView(this);
        top_title_text.setText("题库");
        // The fragment itself is the click listener, and onClick dispatches on the view id.
        exam_home_zhangjie_ll.setOnClickListener(this);
        exam_home_moni_ll.setOnClickListener(this);
        exam_home_able_ll.setOnClickListener(this);
        exam_home_error_ll.setOnClickListener(this);

        setTranslucentStatus();
        ll_top_right.setVisibility(View.INVISIBLE);
        ll_top_right.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }


    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // With no network the presenter is not called at all, and only the network-error view is
        // shown.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            mPersenter.getData();
        } else {
            mEmptyLayout.showNetErrorView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The able panel and the chapter panel open the same course selection with no examType
            // extra. The mock-exam panel adds "2" to that screen, and the mistake panel adds "3"
            // to a different screen.
            case R.id.exam_home_able_ll:
            case R.id.exam_home_zhangjie_ll:
                //章节练习
                Intent intent_zhengjie = new Intent(getActivity(), SelectCourseActivity.class);
                startActivity(intent_zhengjie);
                break;
            case R.id.exam_home_moni_ll:
                Intent intent_exam = new Intent(getActivity(), SelectCourseActivity.class);
                intent_exam.putExtra("examType", "2");
                startActivity(intent_exam);
                break;
            case R.id.exam_home_error_ll:
                Intent intent_error = new Intent(getActivity(), MyFaltActivity.class);
                intent_error.putExtra("examType", "3");
                startActivity(intent_error);
                break;
            case R.id.ll_top_right:
            case R.id.tv_right:
                // Passes the presenter's year list and current year to the popup; the user's
                // choice comes back through onItemClickListener.
                selectYearPopwindow.showPop(mPersenter.yearList,mPersenter.currYear);
                break;
            default:
                break;
        }
    }

    @Override
    public void setView(ExamHome examBean) {
        this.examBean = examBean;
        exam_home_finished_tv.setText("" + examBean.getQuestionsCorrectSum());
        exam_home_total_tv.setText("" + examBean.getQuestionsDoneSum());
        exam_home_error_tv.setText("" + examBean.getMistakeQuestionsSum());
        exam_home_right_tv.setText("" + examBean.getAccuracy());
        exam_home_error_enable_tv.setText("" + examBean.getMistakeQuestionsSum());
        exam_home_error_ll.setVisibility(View.VISIBLE);
        exam_home_able_ll.setVisibility(View.VISIBLE);
        exam_home_enable_ll.setVisibility(View.GONE);
        exam_home_error_enable_ll.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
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
        mEmptyLayout.showError();
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Subscribe
    public void onEventAsync(LoginSuccessEvent event) {
    }

    /**
     * On API 19 and above, sizes the spacer view to the full width and to the status bar height,
     * so the content below starts under the status bar; on older versions the spacer keeps its
     * layout size.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status_bar_fix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity())));
            status_bar_fix.setAlpha(1.0f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind nulls the fields. mRootView is not cleared, so
        // the next onCreateView reuses it.
        mPersenter.detachView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showContentView(int type) {
        if (type == 0) {
            mEmptyLayout.showContentView();
            showYearOrNot(true);
        } else if (type == 1) {
            mEmptyLayout.showNetErrorView();
            showYearOrNot(false);
        } else if (type == 2) {
            mEmptyLayout.showEmpty();
            showYearOrNot(false);
        } else if (type == 3) {
            mEmptyLayout.showError();
            showYearOrNot(false);
        }
    }

    @Override
    public void initYearAdapter() {
        // Builds the year popup with the title-bar area and the arrow icon; it has to run before
        // any year click reaches onClick.
        selectYearPopwindow = new SelectYearPopwindow(getActivity(), ll_top_right, iv_right_pop, onItemClickListener);

    }

    private PopUpWindowAdapter.MainTypeItemClick onItemClickListener = new PopUpWindowAdapter.MainTypeItemClick() {
        @Override
        public void itemClick(int mainPosition, int itemType, int type, int position) {
            mPersenter.setOnItemClick(position);
        }
    };

    @Override
    public void showCurrentYear(YearInfo currYear) {
        if (currYear.getShowYear() != null && !currYear.getShowYear().isEmpty())
            tv_right.setText(currYear.getShowYear());
        else
            tv_right.setText(currYear.getYearName());
    }

    @Override
    public void hideYearPop(boolean isHide) {
        // Does nothing when asked not to hide, or when the popup has not been created yet.
        if (isHide) {
            if (selectYearPopwindow != null) {
                selectYearPopwindow.dissmissPop();
            }
        }
    }

    @Override
    public void showYearOrNot(boolean show) {
        if (show) {
            ll_top_right.setVisibility(View.INVISIBLE);
        } else {
            ll_top_right.setVisibility(View.INVISIBLE);
        }
    }
}
