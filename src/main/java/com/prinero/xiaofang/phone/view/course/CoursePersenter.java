/*
 * Loads the exam years, selects one, then loads that year's courses for CourseFragmentView.
 * getData branches on currYear: with no year it fetches the year list through its own Retrofit
 * callback, otherwise it hands the course request to apiModel. Choosing a year, whether the first
 * one by default or one from the popup, stores it in shared preferences, updates the view and
 * calls getData again, which now takes the course branch. setData parses the course reply into
 * courseList, which the fragment reads directly.
 */
package com.prinero.xiaofang.phone.view.course;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.yunqing.model.bean.play.CourseDetail;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The years, then the courses of the chosen year. showContentView codes: 0 content, 1 network
 * error, 2 empty, 3 error.
 */
public class CoursePersenter extends BasePersenter<CourseFragmentView> {

    public ArrayList<YearInfo> yearList = new ArrayList<>();
    public YearInfo currYear;
    public List<CourseDetail> courseList = new ArrayList<>();

    @Override
    public void getData() {
        ParamsUtils.getInstance(getMvpView().context());
        // currYear is null only until the first year is selected, so in practice the year branch
        // runs only once per presenter.
        if (currYear == null) {
            getYear();
        } else {
            apiModel.getData(ApiClient.getClient().courseList(ParamsUtils.courseList(currYear.getYearName())));
        }
    }

    private void getYear() {
        // The popup is created before the request, so the selector is ready as soon as a year
        // becomes selectable.
        getMvpView().initYearAdapter();
        ApiClient.getClient().getYearList(ParamsUtils.getMyYear("")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The reply may arrive after the fragment has detached; in that case it is dropped
                // rather than sent to a missing view.
                if (getMvpView() == null) return;
                try {
                    BaseBean baseBean = JSON.parseObject(response.body(), BaseBean.class);
                    // The list is cleared before adding, so a repeated load replaces the years
                    // instead of appending to them.
                    yearList.clear();
                    yearList.addAll(JSON.parseArray(baseBean.getBody(), YearInfo.class));
                } catch (Exception e) {
                    getMvpView().showContentView(3);
                    return;
                }
                // An empty list stops here with the no-courses state, leaving currYear null and
                // the year selector hidden.
                if (yearList.isEmpty()) {
                    getMvpView().showContentView(2);
                    return;
                }
                // The first year returned is chosen by default, which triggers the course request.
                setOnItemClick(0);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getMvpView() != null) getMvpView().showContentView(1);
            }
        });
    }

    public void setOnItemClick(int position) {
        // position must be a valid index into yearList. The popup passes the row position within
        // this same list.
        currYear = yearList.get(position);
        // The chosen year is persisted as its fastjson string form.
        SharedPrefHelper.getInstance(getMvpView().context()).setCurYear(JSON.toJSONString(currYear));
        getMvpView().showYearOrNot(true);
        getMvpView().showCurrentYear(currYear);
        getMvpView().hideYearPop(true);
        // getData now takes the course branch because currYear is set.
        getData();
    }

    @Override
    public void setData(String data) {
        try {
            BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
            // courseList is replaced only when parsing succeeds; on failure the previous list
            // stays while the error state shows.
            courseList = JSON.parseArray(baseBean.getBody(), CourseDetail.class);
        } catch (Exception e) {
            getMvpView().showContentView(3);
            return;
        }
        getMvpView().initAdapter();
        // Shows code 2 for an empty list and 0 otherwise. The adapter is built first, so the list
        // rows match courseList when the fragment reads it.
        getMvpView().showContentView(courseList.isEmpty() ? 2 : 0);
    }

    @Override
    public void onError(Exception error) {
        getMvpView().showContentView(1);
    }
}
