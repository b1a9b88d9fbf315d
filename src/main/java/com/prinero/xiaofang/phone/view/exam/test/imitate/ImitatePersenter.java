/*
 * Fetches the user's mock papers page by page, and the answer log of a single paper, and hands the
 * parsed results back to an ImitateView. getData builds the list request from examType,
 * currentPage and a course id read from the stored course JSON, and passes it to apiModel. setData
 * parses a reply string, recomputes totalPage, then calls setImitate and setAdapter. getExam and
 * getExamRule each enqueue their own call and show a progress dialog that the callback hides. The
 * view reads and writes currentPage and totalPage directly.
 */
package com.prinero.xiaofang.phone.view.exam.test.imitate;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.view.exam.bean.AnswersLog;
import com.yunqing.core.util.StringUtil;
import com.yunqing.model.bean.exam.ExamCourseBean;
import com.yunqing.model.bean.exam.ExamRuleInfo;
import com.yunqing.model.bean.exam.ImitateBean;
import com.yunqing.model.bean.exam.MyFaltBean;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 模拟试题
 */

public class ImitatePersenter extends BasePersenter<ImitateView> {

    /**
     * Next page to request, starting at 1. The activity resets it to 1 on refresh and raises it
     * through setCurrentPage.
     */
    public int currentPage = 1;
    /**
     * Page count from the last reply, at 10 rows a page; it stays 1 until a reply arrives.
     */
    public int totalPage = 1;
    /** 2: mock papers; 3: papers that hold wrong answers. */
    public int examType = 2;
    /**
     * Rows of the most recent page only, not of all pages.
     */
    private List<MyFaltBean> mList;
    /**
     * Kept across calls: if the stored course JSON is empty, the previous id is sent again.
     */
    String courseId = "";

    public void setCurrentPage() {
        currentPage += 1;
    }

    @Override
    public void attachView(ImitateView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void getData() {
        // The course is read again for each page request, so a course changed in preferences
        // applies from the next page.
        String examJson = SharedPrefHelper.getInstance(getMvpView().context()).getCourseDetailJson();
        if (!StringUtil.isEmpty(examJson)) {
            ExamCourseBean mCourseBean = JSON.parseObject(examJson, ExamCourseBean.class);
            courseId = mCourseBean.getCourseId();
        }
        apiModel.getData(ApiClient.getClient().examMyFalt(ParamsUtils.getInstance(getMvpView().context())
                .examMyFalt(examType, currentPage, courseId)));
    }

    /**
     * A null parse result, a code other than 1 or a thrown exception shows the error view and
     * returns before setAdapter, so no earlier page is handed on again.
     */
    @Override
    public void setData(String json) {
        try {
            BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
            if (baseBean != null) {
                if (baseBean.getCode() ==1) {
                    ImitateBean imitateBean = JSON.parseObject(baseBean.getBody(), ImitateBean.class);
                    mList = imitateBean.getPaperScoreList().getList();
                    // Example: a total count of 25 leaves remainder 5, so totalPage is 25 / 10 + 1
                    // = 3. A total of 20 gives exactly 2, and a total of 0 gives 0.
                    if (imitateBean.getPaperScoreList().getTotalCount() % 10 == 0) {
                        totalPage = imitateBean.getPaperScoreList().getTotalCount() / 10;
                    } else {
                        totalPage = imitateBean.getPaperScoreList().getTotalCount() / 10 + 1;
                    }
                    // setImitate runs before setAdapter, so the view already holds the new rule
                    // once the rows are shown.
                    getMvpView().setImitate(imitateBean);
                } else {
                    getMvpView().showError("");
                    return;
                }
            } else {
                getMvpView().showError("");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().showError("");
            return;
        }
        getMvpView().setAdapter(mList);
    }

    public void getExam(int id) {
        getMvpView().showDialogProgress();
        // Requests the answer log of one paper by its id.
        Call<String> call = ApiClient.getClient().examUserAnswer(ParamsUtils.userAnswer(id));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String str = response.body();
                    try {
                        BaseBean baseBean = JSON.parseObject(str, BaseBean.class);
                        // This reply's code is read through getResult(), unlike in setData. A code
                        // other than 1 shows nothing and only closes the dialog.
                        if (baseBean.getResult().getCode() ==1) {
                            AnswersLog answersLog = JSON.parseObject(baseBean.getBody(), AnswersLog.class);
                            getMvpView().actionExam(answersLog);
                        }
                    } catch (Exception e) {
                        getMvpView().showError("");
                    }
                }
                // Reached after every response, successful or not, so the dialog always closes;
                // onFailure closes it on network errors.
                getMvpView().hideDialogProgress();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                getMvpView().hideDialogProgress();
            }
        });
    }

    public void getExamRule() {
        getMvpView().showDialogProgress();

        // Asks for the rule of exam type "2" with the course id kept from the last getData.
        Call<String> call = ApiClient.getClient().examRuleData(ParamsUtils.examRule("2",courseId));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String str = response.body();
                    try {
                        ExamRuleInfo examRuleInfo = JSON.parseObject(str, ExamRuleInfo.class);
                        // The whole body is parsed as ExamRuleInfo, with no code check.
                        getMvpView().actionExamMine(examRuleInfo);
                    } catch (Exception e) {
                        getMvpView().showError("");
                    }
                }
                getMvpView().hideDialogProgress();

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                getMvpView().hideDialogProgress();
            }
        });
    }

}
