/*
 * Shows an exam report by building an ExamReportPersenter, attaching itself as its view and asking
 * it for data. The presenter reads the figures from this activity's own launch Intent through
 * getWayIntent and calls the setters here, which write labelled text into TextViews of the layout.
 * The out button, intent() and out() all end by finishing the activity. The loading and retry
 * callbacks do nothing, and errors show as a short toast.
 */
package com.prinero.xiaofang.phone.view.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.AppContext;
import com.prinero.xiaofang.phone.app.BaseActivity;

/**
 * 考试报告: score, right and wrong counts, the time used and an evaluation.
 */
public class ExamReportActivity extends BaseActivity implements ExamReportView {

    private ExamReportPersenter mPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because the presenter's getData calls the
        // setters straight away and each setter finds its view by id in this layout.
        setContentView(R.layout.activity_exam_report);
        initView();
        initData();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.top_title_text)).setText("考试报告");
        findViewById(R.id.report_out_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPersenter = new ExamReportPersenter();
        mPersenter.attachView(this);
        mPersenter.getData();
    }

    @Override
    public void onClick(View v) {
        out();
    }

    /**
     * Every setter goes through here, so each id passed must name a TextView in
     * activity_exam_report or the cast fails.
     */
    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public AppContext getAppContext() {
        return appContext;
    }

    @Override
    public Intent getWayIntent() {
        return getIntent();
    }

    @Override
    public void showPingJia(String keCheng_jieGuo) {
        text(R.id.report_pingjia_tv, "评价：" + keCheng_jieGuo);
    }

    @Override
    public void intent() {
        out();
    }

    @Override
    public void out() {
        finish();
    }

    @Override
    public void setVisible(int visible) {
        // Takes a View visibility constant. The presenter passes GONE when there are no wrong
        // answers, which hides the wrong-count line.
        findViewById(R.id.report_error_tv).setVisibility(visible);
    }

    @Override
    public void setScore(String testScore) {
        text(R.id.report_score_tv, testScore + "分");
    }

    @Override
    public void setRightNumber(int truenumber) {
        text(R.id.report_right_tv, "答对：" + truenumber + "题");
    }

    @Override
    public void setErrorNumber(int errnumber) {
        text(R.id.report_error_tv, "答错：" + errnumber + "题");
    }

    @Override
    public void setUseTime(String beenTime) {
        text(R.id.report_time_tv, "用时：" + beenTime);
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
}
