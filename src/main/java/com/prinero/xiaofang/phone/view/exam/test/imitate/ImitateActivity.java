/*
 * Shows the user's mock exam papers as a paged pull-to-refresh list, lets the user start a new
 * mock exam, and opens a score report for a tapped paper. ImitatePersenter does the network work
 * and calls back through the ImitateView methods here: setImitate stores the parsed reply, whose
 * rule starts new exams, and setAdapter appends each page to mList. Paging state lives in the
 * presenter's public currentPage and totalPage fields, which this activity resets on refresh and
 * advances on load-more. initView must run before initData, because initData uses the empty layout
 * and presenter that initView creates.
 */
package com.prinero.xiaofang.phone.view.exam.test.imitate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragmentActivity;
import com.prinero.xiaofang.phone.utils.NetworkUtil;
import com.prinero.xiaofang.phone.view.exam.ExamActivity;
import com.prinero.xiaofang.phone.view.exam.activity.ExamReportActivity;
import com.prinero.xiaofang.phone.view.exam.bean.AnswersLog;
import com.prinero.xiaofang.phone.view.exam.utils.CommenUtils;
import com.prinero.xiaofang.phone.widget.EmptyViewLayout;
import com.prinero.xiaofang.phone.widget.xlistview.XListView;
import com.yunqing.core.util.DateUtil;
import com.yunqing.model.bean.exam.ExamRuleInfo;
import com.yunqing.model.bean.exam.ImitateBean;
import com.yunqing.model.bean.exam.MyFaltBean;
import com.yunqing.model.local.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模拟试题
 */

public class ImitateActivity extends BaseFragmentActivity implements ImitateView, XListView.IXListViewListener {

    @Bind(R.id.top_title_left)
    ImageView top_title_left;

    @Bind(R.id.top_title_text)
    TextView top_title_text;

    @Bind(R.id.top_title_right)
    ImageView top_title_right;

    @Bind(R.id.x_list_lv)
    XListView mListView;

    @Bind(R.id.exam_action_imitate_tv)
    TextView exam_action_imitate_tv;
    /**
     * Switches the list area between the loading, content, empty, error and network-error views.
     */
    private EmptyViewLayout mEmptyLayout;
    private ImitateAdapter mAdapter;
    protected ImitatePersenter mPersenter;
    /**
     * Every row loaded so far, in page order. initData rebuilds it empty, setAdapter grows it, and
     * setList shares it with the adapter.
     */
    private List<MyFaltBean> mList;
    /**
     * Latest parsed reply from setImitate; null until the first page arrives, which the start-exam
     * click checks.
     */
    ImitateBean imitateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_imitate);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initView() {

        top_title_left.setImageResource(R.drawable.back);
        top_title_left.setVisibility(View.VISIBLE);
        top_title_left.setOnClickListener(this);
        top_title_text.setText("我的模拟试题");

        exam_action_imitate_tv.setOnClickListener(this);

        mEmptyLayout = new EmptyViewLayout(this, mListView);
        mEmptyLayout.setErrorButtonClickListener(mErrorClickListener);

        mListView.setPullLoadEnable(true);

        mListView.setXListViewListener(this);

        // The presenter is created and attached here, before initData asks it for data.
        mPersenter = new ImitatePersenter();
        mPersenter.attachView(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of mList indexes, so the subtraction maps a tapped
                // row back to its item before the answer log is requested. A refresh empties mList
                // while the old rows are still shown; their taps are ignored.
                if (position < 1 || position > mList.size()) return;
                mPersenter.getExam(mList.get(position-1).getId());
            }
        });
    }

    @Override
    public void initData() {
        // Refresh and the error button both come here. Load-more is turned back on in case an
        // earlier last page turned it off, and the list restarts from page 1 with a fresh adapter
        // and an empty mList.
        mListView.setPullLoadEnable(true);
        mEmptyLayout.showLoading();
        mAdapter = new ImitateAdapter(this);
        mList = new ArrayList<MyFaltBean>();
        mPersenter.currentPage = 1;
        getData();
    }

    private void getData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPersenter.getData();
        } else { // 无网络
            // mList is always empty when this is called from initData, so going offline there
            // shows the network-error view. Load-more calls getData only after its own network
            // check.
            if (mList == null || mList.isEmpty()) {
                mEmptyLayout.showNetErrorView();
            }
        }
    }

    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_action_imitate_tv:
                // The rule comes with the first page; before it there is no exam to start.
                if (imitateBean == null) break;
                // Stores the exam context in shared preferences before ExamActivity starts: an
                // empty courseware id, exam tag 20000 and main type "2". The same type is also
                // passed as typeId.
                SharedPrefHelper.getInstance(this).setCourseWareId("");
                SharedPrefHelper.getInstance(this).setExamTag(20000);
                Intent intent = new Intent(ImitateActivity.this, ExamActivity.class);
                SharedPrefHelper.getInstance(this).setMainTypeId("2");
                intent.putExtra("typeId", "2");
                // The rule from the last reply is sent as a JSON string.
                intent.putExtra("examRule", JSON.toJSONString(imitateBean.getRulePame()));
                startActivity(intent);
                break;
            case R.id.top_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAdapter(List<MyFaltBean> mBeans) {
        // With currentPage 1 the adapter is attached and the content view shown; on later pages
        // the same adapter is only notified. A null or empty page 1 shows the empty view, while an
        // empty later page turns off load-more and shows the no-more footer.
        if (mBeans != null && !mBeans.isEmpty()) {
            mList.addAll(mBeans);
            mAdapter.setList((ArrayList<MyFaltBean>) mList);
            if (mPersenter.currentPage == 1) {
                mEmptyLayout.showContentView();
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mPersenter.currentPage == 1) {
                mEmptyLayout.showEmpty();
            } else {
                mListView.setPullLoadEnable(false);
                mListView.setFootWords("没有数据了");
            }
        }
        // Both stop calls run on every outcome, so whichever gesture started the load has its
        // spinner closed.
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    @Override
    public void actionExamMine(ExamRuleInfo examRuleInfo) {

    }

    @Override
    public void actionExam(AnswersLog answersLog) {
        // Builds the report from the answer log. The wrong and right counts, total score and spent
        // time are computed by CommenUtils from the question list, and typeId "3" is passed.
        Intent intent_report = new Intent(this, ExamReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("error_num", CommenUtils.getErrorNum(answersLog.getQuestionList()));
        bundle.putInt("right_num", CommenUtils.getRightNum(answersLog.getQuestionList()));
        bundle.putString("time", CommenUtils.changeTime(answersLog.getExamination().getSpendTime()));
        bundle.putString("score", CommenUtils.getAllScore(answersLog.getQuestionList()) + "");
        bundle.putString("typeId", "3");
        bundle.putString("examinationId", answersLog.getExamination().getExaminationId());
        // The full and wrong question lists are stored on appContext, not put in the bundle.
        appContext.setAllList(answersLog.getQuestionList());
        appContext.setErrorList(CommenUtils.getErrorList(answersLog.getQuestionList()));
        intent_report.putExtras(bundle);
        startActivity(intent_report);
    }

    @Override
    public void showLoading() {
        mEmptyLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Hiding the loading state means showing the content view, whatever the list holds.
        mEmptyLayout.showContentView();
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void onRefresh() {
        // Stamps the refresh time, then reloads from page 1.
        mListView.setRefreshTime(DateUtil.getCurrentTime());
        initData();
    }

    @Override
    public void showDialogProgress() {
        showProgressDialog(this);
    }

    @Override
    public void hideDialogProgress() {
        dismissProgressDialog();
    }

    @Override
    public void setImitate(ImitateBean imitateBean) {
        this.imitateBean = imitateBean;
    }

    @Override
    public void onLoadMore() {

        // Example: with 25 papers totalPage is 3. Once page 3 has loaded, 3 >= 3 stops paging and
        // shows the no-more footer.
        if (mPersenter.currentPage >= mPersenter.totalPage) {
            mListView.setPullLoadEnable(false);
            mListView.stopLoadMore();
            mListView.setFootWords("没有数据了");
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            // Offline, the page stays and the footer can be tapped again.
            mListView.stopLoadMore();
        } else {
            // The page number is advanced before the request, so the presenter asks for the next
            // page.
            mPersenter.setCurrentPage();
            getData();
        }
    }

    private View.OnClickListener mEmptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    public void showError(String message) {
        // The message is ignored; the error view's button reruns initData.
        mEmptyLayout.showError();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the link to this view that attachView set up in initView.
        mPersenter.detachView();
        ButterKnife.unbind(this);
    }


}
