/*
 * Fetches the course detail for the intent's classId and subjectId and hands the parsed result to
 * the PlayView: first the detail and handout URL, then the ware list. A server code other than 1,
 * a parse failure or a network error calls loadError instead.
 */
package com.prinero.xiaofang.phone.view.play;

import com.alibaba.fastjson.JSON;
import com.yunqing.model.bean.play.CourseDetail;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

/**
 * Loads the course of the play screen: its detail and course-ware list.
 */
public class PlayPersenter extends BasePersenter<PlayView> {

    @Override
    public void getData() {
        // Its return value is unused; it is called with the view's context before
        // ParamsUtils.courseDetail builds the request parameters.
        ParamsUtils.getInstance(getMvpView().context());
        apiModel.getData(ApiClient.getClient().courseDetail(ParamsUtils.courseDetail(
                getMvpView().getPLayIntent().getStringExtra("classId"),
                getMvpView().getPLayIntent().getStringExtra("subjectId"))));
    }

    @Override
    public void setData(String data) {
        CourseDetail courseDetail;
        try {
            BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
            // For a code other than 1, the server's msg is shown and the list page is marked
            // failed; a body that fails to parse reaches the catch, which only marks the page
            // failed.
            if (baseBean.getCode() != 1) {
                getMvpView().playError(baseBean.getMsg());
                getMvpView().loadError();
                return;
            }
            courseDetail = JSON.parseObject(baseBean.getBody(), CourseDetail.class);
        } catch (Exception e) {
            getMvpView().loadError();
            return;
        }
        getMvpView().showData(courseDetail, courseDetail.handOutUrl);
        getMvpView().showCwData(courseDetail.cwList, courseDetail.name);
    }

    @Override
    public void onError(Exception error) {
        getMvpView().showNetError();
        getMvpView().loadError();
    }
}
