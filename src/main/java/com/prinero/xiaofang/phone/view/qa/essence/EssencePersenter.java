/*
 * Fetches one page of essence questions for the course and courseware saved in shared preferences,
 * and parses the response for the attached QuestionView. getData sends a request for currentPage.
 * setData reads totalCount to update totalPage, then passes the page's list to the view's
 * setAdapter. It calls showError instead when the bean is null, the code is not 1, or parsing
 * throws.
 */
package com.prinero.xiaofang.phone.view.qa.essence;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.view.qa.myquestion.QuestionView;
import com.yunqing.model.bean.qa.MyQuestion;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.util.List;

/**
 * 精华
 */
public class EssencePersenter extends BasePersenter<QuestionView> {
    /**
     * This holds the last parsed page.
     */
    private List<MyQuestion> mList;
    /**
     * This is the page that the next getData requests; the fragment sets it to 1 on a reload and
     * raises it by one through setCurrentPage.
     */
    public int currentPage = 1;
    public int totalPage = 1;

    @Override
    public void attachView(QuestionView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void setCurrentPage() {
        currentPage++;
    }

    @Override
    public void getData() {
        String courseId = SharedPrefHelper.getInstance(getMvpView().context()).getQACourseId();
        String coursewareId = SharedPrefHelper.getInstance(getMvpView().context()).getQACourseWareId();
        // The last argument is 1 here, where QuestionPersenter passes 0; the request is otherwise
        // the same.
        apiModel.getData(ApiClient.getClient().myQuestion(ParamsUtils.getInstance(getMvpView().context()).getMyQuestion(currentPage, courseId, coursewareId, 1)));
    }

    @Override
    public void setData(String result) {
        try {
            BaseBean bean = JSON.parseObject(result, BaseBean.class);

            if (null == bean) {
                getMvpView().showError("");
                return;
            }

            if (bean.getCode() == 1) {

                // A missing totalCount makes getInteger return null, and unboxing that throws into
                // the catch below.
                int totalCount = JSON.parseObject(bean.getBody()).getInteger("totalCount");
                // Pages hold ten items, rounded up: a totalCount of 25 gives 2 + 1 = 3, 30 gives
                // exactly 3, and 0 gives 0.
                if (0 == totalCount % 10) {
                    totalPage = totalCount / 10;
                } else {
                    totalPage = totalCount / 10 + 1;
                }

                mList = JSON.parseArray(JSON.parseObject(bean.getBody()).getJSONArray("list").toString(), MyQuestion.class);


            } else {
                getMvpView().showError("");
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().showError("");
            return;
        }

        // A non-1 code or an exception shows the error view instead, so an earlier page is not
        // handed on again.
        getMvpView().setAdapter(mList);
    }
}
