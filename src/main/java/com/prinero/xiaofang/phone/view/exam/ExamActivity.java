/*
 * Runs one exam paper. It fetches the questions for the typeId and examRule extras, shows them one
 * at a time as radio options, and records each choice as a letter in the question's userAnswer. On
 * submit it posts all questions with the elapsed seconds. Both network calls go through the inner
 * Reply class, which dismisses the loading dialog and passes on only bodies whose code is 1. The
 * submit reply becomes count, score and time extras for ExamReportActivity, and the question lists
 * are left on AppContext for that screen before this activity finishes.
 */
package com.prinero.xiaofang.phone.view.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;
import com.prinero.xiaofang.phone.view.exam.activity.ExamReportActivity;
import com.prinero.xiaofang.phone.view.exam.bean.AnswersLog;
import com.prinero.xiaofang.phone.view.exam.bean.Question;
import com.prinero.xiaofang.phone.view.exam.utils.CommenUtils;
import com.yunqing.model.bean.exam.ExamRuleInfo;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 答题: the paper of typeId and examRule, one question at a time; 交卷 sends the answers and the
 * time spent, then opens the report.
 */
public class ExamActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ExamRuleInfo mRule;
    private List<Question> mQuestions = new ArrayList<>();
    private int mIndex;
    private long mStartTime;
    private TextView mProgressTv;
    private TextView mContentTv;
    private RadioGroup mOptionsRg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // The rule arrives as a JSON string extra and is parsed once. The same object is sent with
        // both the paper request and the submit request.
        mRule = JSON.parseObject(getIntent().getStringExtra("examRule"), ExamRuleInfo.class);
        ((TextView) findViewById(R.id.top_title_text)).setText(mRule.title);
        mProgressTv = (TextView) findViewById(R.id.exam_progress_tv);
        mContentTv = (TextView) findViewById(R.id.exam_content_tv);
        mOptionsRg = (RadioGroup) findViewById(R.id.exam_options_rg);
        findViewById(R.id.exam_prev_bt).setOnClickListener(this);
        findViewById(R.id.exam_next_bt).setOnClickListener(this);
        findViewById(R.id.exam_submit_bt).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ParamsUtils.getInstance(this);
        // The dialog is shown before the request, and Reply dismisses it on both success and
        // failure.
        mLoadingDialog.show();
        ApiClient.getClient().examPaper(ParamsUtils.examPaper(getIntent().getStringExtra("typeId"), mRule))
                .enqueue(new Reply() {
                    @Override
                    void onBody(String body) {
                        // The questions replace the empty initial list. The timer starts only once
                        // they arrive, so loading time is not counted.
                        mQuestions = JSON.parseArray(body, Question.class);
                        mStartTime = SystemClock.elapsedRealtime();
                        showQuestion(0);
                    }
                });
    }

    private void showQuestion(int index) {
        // An empty paper shows a placeholder and leaves mIndex at its current value.
        if (mQuestions.isEmpty()) {
            mContentTv.setText("暂无试题");
            return;
        }
        mIndex = index;
        Question question = mQuestions.get(index);
        mProgressTv.setText((index + 1) + "/" + mQuestions.size());
        mContentTv.setText(question.content);
        // The listener is removed while the options are rebuilt and the saved answer is rechecked,
        // so clearCheck and the restore do not write into userAnswer.
        mOptionsRg.setOnCheckedChangeListener(null);
        mOptionsRg.clearCheck();
        mOptionsRg.removeAllViews();
        for (int i = 0; i < question.options.size(); i++) {
            RadioButton option = new RadioButton(this);
            // Ids start at 1, so option i gets id i+1, and onCheckedChanged subtracts 1 to recover
            // the letter. For example, the third option has id 3 and is stored as C.
            option.setId(i + 1);
            option.setText(question.options.get(i));
            mOptionsRg.addView(option);
            // A previously chosen letter is restored, so moving back and forth keeps the answers.
            if (String.valueOf((char) ('A' + i)).equals(question.userAnswer)) option.setChecked(true);
        }
        mOptionsRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the option id set in showQuestion, so id 1 maps to A.
        mQuestions.get(mIndex).userAnswer = String.valueOf((char) ('A' + checkedId - 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_prev_bt:
                // Prev and next stop at the first and last questions instead of wrapping around.
                if (mIndex > 0) showQuestion(mIndex - 1);
                break;
            case R.id.exam_next_bt:
                if (mIndex < mQuestions.size() - 1) showQuestion(mIndex + 1);
                break;
            case R.id.exam_submit_bt:
                submit();
                break;
        }
    }

    private void submit() {
        // Whole seconds since the paper loaded, truncated: for example, 95,800 ms gives 95.
        int spendTime = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        mLoadingDialog.show();
        ApiClient.getClient().examSubmit(ParamsUtils.examSubmit(getIntent().getStringExtra("typeId"), mRule,
                spendTime, JSON.toJSONString(mQuestions))).enqueue(new Reply() {
            @Override
            void onBody(String body) {
                openReport(JSON.parseObject(body, AnswersLog.class));
            }
        });
    }

    /** The report, with the extras the mock-paper list gives it. */
    private void openReport(AnswersLog answersLog) {
        List<Question> questions = answersLog.getQuestionList();
        Intent intent = new Intent(this, ExamReportActivity.class);
        // The counts, score and formatted time come from CommenUtils applied to the server's
        // question list, not the local one.
        intent.putExtra("error_num", CommenUtils.getErrorNum(questions));
        intent.putExtra("right_num", CommenUtils.getRightNum(questions));
        intent.putExtra("time", CommenUtils.changeTime(answersLog.getExamination().getSpendTime()));
        intent.putExtra("score", CommenUtils.getAllScore(questions) + "");
        intent.putExtra("typeId", getIntent().getStringExtra("typeId"));
        intent.putExtra("examinationId", answersLog.getExamination().getExaminationId());
        // The full list and the error list go through AppContext rather than as extras, and are
        // set before startActivity.
        appContext.setAllList(questions);
        appContext.setErrorList(CommenUtils.getErrorList(questions));
        startActivity(intent);
        // finish removes the exam from the back stack, so Back from the report does not return to
        // the answered paper.
        finish();
    }

    /** A reply whose body goes to onBody when its code is 1; anything else is shown as an error. */
    private abstract class Reply implements Callback<String> {
        abstract void onBody(String body);

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // The dialog closes first, so it also closes when parsing throws. onFailure dismisses
            // it again, which a closed dialog ignores.
            mLoadingDialog.dismiss();
            try {
                BaseBean baseBean = JSON.parseObject(response.body(), BaseBean.class);
                if (baseBean.getCode() == 1) {
                    onBody(baseBean.getBody());
                    return;
                }
                // A code other than 1 is routed to onFailure, which shows the same fixed toast
                // whatever the server message says.
                onFailure(call, new Exception(baseBean.getMsg()));
            } catch (Exception e) {
                // Parse failures and exceptions thrown inside onBody also end up here.
                onFailure(call, e);
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            mLoadingDialog.dismiss();
            Toast.makeText(ExamActivity.this, "试题加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
