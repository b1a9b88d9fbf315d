/*
 * Pages the live-lesson list for the saved current year. getData picks the page, reads the year
 * from SharedPrefHelper and sends the request through apiModel. The answer arrives in setData or
 * onError, which update the view. currentPage and liveList are public and shared with
 * LiveFragment, whose initAdapter reads liveList directly.
 */
package com.prinero.xiaofang.phone.view.zb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.yunqing.model.bean.live.LiveLesson;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live lessons of the current year, ten a page. showContentView codes: 0 content, 1 network
 * error, 2 empty, 3 error.
 */
public class LivePersenter extends BasePersenter<LivePlayView> {

    /**
     * The next page to request. setData increments it after each success, so once page 1 has
     * arrived it holds 2.
     */
    public int currentPage = 1;
    public List<LiveLesson> liveList = new ArrayList<>();

    @Override
    public void getData() {
        // A refresh restarts at page 1; a load-more keeps the page setData left.
        if (getMvpView().isRefreshNow()) currentPage = 1;
        // The year is stored as JSON text. When parsing yields null, no year is shown and an empty
        // year name is sent.
        YearInfo year = JSON.parseObject(SharedPrefHelper.getInstance(getMvpView().context()).getCurYear(), YearInfo.class);
        if (year != null) getMvpView().showCurrentYear(year);
        // The result is discarded; the static liveList builder is called on the next line.
        ParamsUtils.getInstance(getMvpView().context());
        apiModel.getData(ApiClient.getClient().liveList(ParamsUtils.liveList(year == null ? "" : year.getYearName(), currentPage)));
    }

    @Override
    public void setData(String data) {
        // Both spinners stop first, whatever the outcome.
        getMvpView().getRefreshLayout().setRefreshing(false);
        getMvpView().getRefreshLayout().setLoading(false);
        try {
            JSONObject body = JSON.parseObject(JSON.parseObject(data, BaseBean.class).getBody());
            // Page 1 replaces the list and later pages append to it, so a refresh drops the old
            // rows.
            if (currentPage == 1) liveList.clear();
            liveList.addAll(body.getJSONArray("list").toJavaList(LiveLesson.class));
            // With totalPage 3, the arrival of page 3 gives true and stops load-more. A missing
            // totalPage reads as 0, so any page counts as the last.
            getMvpView().setNoDataMoreShow(currentPage >= body.getIntValue("totalPage"));
        } catch (Exception e) {
            getMvpView().showContentView(3);
            return;
        }
        currentPage++;
        getMvpView().initAdapter();
        // Code 2 when the list is empty after this page, otherwise 0 for content.
        getMvpView().showContentView(liveList.isEmpty() ? 2 : 0);
    }

    @Override
    public void onError(Exception error) {
        getMvpView().getRefreshLayout().setRefreshing(false);
        getMvpView().getRefreshLayout().setLoading(false);
        // Code 1 is the network error; currentPage is untouched, so a retry asks for the same
        // page.
        getMvpView().showContentView(1);
    }
}
