/*
 * Drives the exam home screen in two steps. It fetches the year list itself with Retrofit, keeps
 * it in yearList and picks currYear. It then requests the exam home figures for that year through
 * apiModel, whose result comes back in setData or onError. A later pick from the year popup goes
 * through setOnItemClick, which reloads the figures for the new year. currYear survives reloads,
 * so a second getData keeps the year the user chose.
 */
package com.prinero.xiaofang.phone.view.exam.test;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.yunqing.model.bean.exam.ExamHome;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The years, then the logged-in user's figures. showContentView codes: 0 content, 1 network
 * error, 2 empty, 3 error.
 */
public class ExamHomePersenter extends BasePersenter<ExamHomeView> {

    public ArrayList<YearInfo> yearList = new ArrayList<>();
    public YearInfo currYear;

    @Override
    public void getData() {
        getMvpView().showLoading();
        getMvpView().initYearAdapter();
        ParamsUtils.getInstance(getMvpView().context());
        ApiClient.getClient().getYearList(ParamsUtils.getMyYear("")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The view may have been detached while the request was in flight, and returning
                // here avoids calling a null view.
                if (getMvpView() == null) return;
                try {
                    yearList.clear();
                    // Clearing first means a parse failure leaves the list empty rather than
                    // stale.
                    yearList.addAll(JSON.parseArray(JSON.parseObject(response.body(), BaseBean.class).getBody(), YearInfo.class));
                } catch (Exception e) {
                    getMvpView().showContentView(3);
                    return;
                }
                if (yearList.isEmpty()) {
                    getMvpView().showContentView(2);
                    return;
                }
                // Only the first load defaults to the first year.
                if (currYear == null) currYear = yearList.get(0);
                getMvpView().showCurrentYear(currYear);
                getExamHome();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getMvpView() != null) getMvpView().showContentView(1);
            }
        });
    }

    private void getExamHome() {
        apiModel.getData(ApiClient.getClient().examHome(ParamsUtils.getMyYear(currYear.getYearName())));
    }

    @Override
    public void setData(String data) {
        try {
            getMvpView().setView(JSON.parseObject(JSON.parseObject(data, BaseBean.class).getBody(), ExamHome.class));
        } catch (Exception e) {
            getMvpView().showContentView(3);
            return;
        }
        getMvpView().showContentView(0);
    }

    @Override
    public void onError(Exception error) {
        getMvpView().showContentView(1);
    }

    /**
     * position indexes yearList, so it must come from an adapter built over that same list.
     */
    public void setOnItemClick(int position) {
        currYear = yearList.get(position);
        getMvpView().showCurrentYear(currYear);
        getMvpView().hideYearPop(true);
        getExamHome();
    }
}
