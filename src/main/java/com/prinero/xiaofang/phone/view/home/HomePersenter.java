/*
 * Requests the home page for the current year through apiModel. When the raw JSON comes back in
 * setData, it parses the body into a HomeBean for the view.
 */
package com.prinero.xiaofang.phone.view.home;

import com.alibaba.fastjson.JSON;
import com.yunqing.model.bean.home.HomeBean;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

/**
 * Loads the home page.
 */
public class HomePersenter extends BasePersenter<HomeView> {

    @Override
    public void getData() {
        getMvpView().showLoading();
        ParamsUtils.getInstance(getMvpView().context());
        apiModel.getData(ApiClient.getClient().home(ParamsUtils.getMyYear("")));
    }

    @Override
    public void setData(String data) {
        try {
            // Any parse failure, or an exception thrown by the view's setView, ends in showError
            // with an empty message and skips hideLoading.
            BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
            getMvpView().setView(JSON.parseObject(baseBean.getBody(), HomeBean.class));
            getMvpView().hideLoading();
        } catch (Exception e) {
            getMvpView().showError("");
        }
    }
}
