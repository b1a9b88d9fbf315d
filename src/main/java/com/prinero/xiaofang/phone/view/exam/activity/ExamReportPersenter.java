/*
 * Reads the report figures from the view's launch Intent and pushes them to the view in one
 * synchronous pass, then grades the share of right answers.
 */
package com.prinero.xiaofang.phone.view.exam.activity;

import android.content.Intent;
import android.view.View;

import com.yunqing.model.mvp.BasePersenter;

/**
 * Shows the figures that the report was opened with, and an evaluation of the share of right
 * answers.
 */
public class ExamReportPersenter extends BasePersenter<ExamReportView> {

    @Override
    public void getData() {
        Intent intent = getMvpView().getWayIntent();
        int right = intent.getIntExtra("right_num", 0);
        int error = intent.getIntExtra("error_num", 0);
        getMvpView().setScore(intent.getStringExtra("score"));
        getMvpView().setRightNumber(right);
        getMvpView().setErrorNumber(error);
        getMvpView().setUseTime(intent.getStringExtra("time"));
        getMvpView().setVisible(error > 0 ? View.VISIBLE : View.GONE);
        // Integer percentage of right answers, with 0 when nothing was answered to avoid dividing
        // by zero. For example, 7 right and 3 wrong gives 70, which is graded 良好 (60 to 89).
        int percent = right + error == 0 ? 0 : right * 100 / (right + error);
        getMvpView().showPingJia(percent >= 90 ? "优秀，继续保持！" : percent >= 60 ? "良好，错题还需巩固。" : "不及格，要加油哦！");
    }

    @Override
    public void setData(String data) {
    }
}
