/*
 * Validates the login form, sends the username and password to the login endpoint, and on a reply
 * with code 1 stores the returned user and notifies the rest of the app. getData runs first and
 * hands the request to apiModel. setData takes the raw reply string, parses it into BaseBean and
 * then parses the body into User. Both steps read the form through the attached LoginView, so a
 * view must stay attached for the whole round trip.
 */
package com.prinero.xiaofang.persenter;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.event.EventBusApp;
import com.prinero.xiaofang.phone.event.LoginSuccessEvent;
import com.prinero.xiaofang.phone.view.user.LoginView;
import com.yunqing.core.util.StringUtil;
import com.yunqing.model.bean.user.User;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.local.UserDB;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

public class LoginPersenter extends BasePersenter<LoginView> {

    @Override
    public void getData() {
        // The username is checked before the password, so when both are empty only the username
        // message shows and no request is sent.
        if (StringUtil.isEmpty(getMvpView().username())) {
            getMvpView().showError("用户名不能为空");
            return;
        } else if (StringUtil.isEmpty(getMvpView().password())) {
            getMvpView().showError("密码不能为空");
            return;
        }
        getMvpView().showLoading();
        // Gives ParamsUtils the view's context before the static ParamsUtils.login builds the
        // parameters.
        ParamsUtils.getInstance(getMvpView().context());
        apiModel.getData(ApiClient.getClient().login(ParamsUtils.login(getMvpView().username(), getMvpView().password())));
    }

    @Override
    public void setData(String data) {
        // The loading indicator is hidden before parsing, so it also closes on an error code or a
        // parse failure.
        getMvpView().hideLoading();
        try {
            BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
            // Any code other than 1 shows the server's own message and leaves the stored login
            // state untouched.
            if (baseBean.getCode() != 1) {
                getMvpView().showError(baseBean.getMsg());
                return;
            }
            User user = JSON.parseObject(baseBean.getBody(), User.class);
            SharedPrefHelper helper = SharedPrefHelper.getInstance(getMvpView().context());
            helper.setUserId(user.getUserId());
            helper.setIsLogin(true);
            // The username and password are read back from the view when the reply arrives, so the
            // stored values are whatever the fields hold at that moment.
            helper.setLoginUsername(getMvpView().username());
            helper.setLoginPassword(getMvpView().password());
            new UserDB(getMvpView().context()).save(user);
            // Both events are posted only after the user has been saved, so subscribers that read
            // the stored login will find it.
            EventBus.getDefault().post(new LoginSuccessEvent());
            EventBus.getDefault().post(new EventBusApp.QaEvent());
            getMvpView().intent();
        } catch (Exception e) {
            getMvpView().showError("登录失败");
        }
    }
}
