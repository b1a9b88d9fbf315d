/*
 * Drives the forgotten-password screen in two steps that share the field yanzhengma. First,
 * getMobileValid checks the phone number and asks the server for a code, then stores the returned
 * PIN. Next, getData checks the view's inputs against that PIN and the password rules before it
 * posts the new password through apiModel. The flags isGetValidNow and isLoadingData block repeat
 * taps while a request is pending. Every response path clears them, and resetRequestStatus does
 * too.
 */
package com.prinero.xiaofang.persenter;

import com.prinero.xiaofang.phone.utils.NetworkUtil;
import com.prinero.xiaofang.phone.view.user.ForgetPswView;
import com.yunqing.core.util.StringUtil;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPswPersenter extends BasePersenter<ForgetPswView> {

    /**
     * Matches eleven digits: a 1, then 3-9, then nine more. For example, 13812345678 matches and
     * 12812345678 fails at the second digit.
     */
    private static final String PHONE = "^1[3-9][0-9]\\d{8}$";
    /**
     * The lookaheads reject input made only of digits or only of letters. So "abc1" passes, while
     * "1234" and "abcd" fail.
     */
    public final String format = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{4,20}$";// 4-20位字母和数字组合
    private final int MAX_COUNT = 20;

    /**
     * Holds the PIN from the last successful code request. It stays empty until then, so getData
     * rejects any typed code until a request has succeeded.
     */
    private String yanzhengma = "";

    //防抖开关
    public boolean isGetValidNow = false; //验证码

    public boolean isLoadingData = false;

    @Override
    public void getData() {
        // Ignores the tap while a submit is still pending.
        if (isLoadingData) return;

        //------------校验
        if (StringUtil.isEmpty(getMvpView().phoneNumber())) {
            getMvpView().showError("手机号不能为空");
            return;
        } else if (StringUtil.isEmpty(getMvpView().valideCode())) {
            getMvpView().showError("验证码不能为空");
            return;
        } else if (!getMvpView().valideCode().equals(yanzhengma)) {
            getMvpView().showError("验证码错误");
            return;
        } else if (getMvpView().newPsw().length() < 4 || getMvpView().newPsw().length() > 20) {
            getMvpView().showError("请输入4-20位且由数字和字母组成的密码");
            return;
        } else if (!getMvpView().newPsw().matches(format)) {
            getMvpView().showError("请输入4-20位且由数字和字母组成的密码");
            return;
        }
        //--------------------
        isLoadingData = true;

        apiModel.getData(ApiClient.getClient().forgetPsw(ParamsUtils.modifyPsw(getMvpView().phoneNumber(), getMvpView().newPsw())));
    }

    @Override
    public void setData(String data) {
        isLoadingData = false;
        //填充数据

        try {
            JSONObject object = new JSONObject(data);
            if (object.getString("code").equals("1")) {
                getMvpView().showError("密码修改成功");
                // Saves the new password locally so that ModfiyPswPersenter's old-password check
                // compares against it.
                SharedPrefHelper.getInstance(getMvpView().context()).setLoginPassword(getMvpView().newPsw());
                getMvpView().resetSuccess();
            } else {
                getMvpView().showError(object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().showError("修改失败");
        }
    }

    @Override
    public void onError(Exception error) {
        // Clears the flag so the user can submit again after a failed request.
        isLoadingData = false;
        super.onError(error);
    }

    public void getMobileValid() {
        // Ignores the tap while a code request is still pending.
        if (isGetValidNow) return;

        //校验手机 验证码
        if (StringUtil.isEmpty(getMvpView().phoneNumber())) {
            getMvpView().showError("手机号不能为空");
            return;
        } else if (!StringUtil.isEmpty(getMvpView().phoneNumber()) && (!getMvpView().phoneNumber().matches(PHONE))) {
            getMvpView().showError("请输入正确的手机号");
            return;
        }
        // Returns before the flag is set, so a later tap can try again once a network is
        // available.
        if (!NetworkUtil.isNetworkAvailable(getMvpView().context())) {
            isGetValidNow = false;
            getMvpView().showError("当前没有网络");
            return;
        }
        // Set before enqueueing. Each callback branch clears it, whether the request succeeds,
        // returns a non-2xx status or fails outright.
        isGetValidNow = true;
        getMvpView().showLoading();
        Call<String> call = ApiClient.getClient().mobilevalid(ParamsUtils.modifyPswGetCode(getMvpView().phoneNumber()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                getMvpView().hideLoading();
                if (response.isSuccessful()) {
                    isGetValidNow = false;
                    String result = response.body();
                    try {
                        JSONObject jo = new JSONObject(result);
                        int code = jo.getInt("code");
                        if (code == 1) {
                            // The "body" value is itself a JSON string, so it is parsed a second
                            // time to reach "PIN".
                            JSONObject dataRe = new JSONObject(jo.getString("body"));
                            yanzhengma = dataRe.getString("PIN");
                            getMvpView().showError("验证码已发送");
                            getMvpView().switchBtStatus();
                        } else {
                            getMvpView().showError(jo.getString("msg"));
                        }
                    } catch (Exception e) {
                        getMvpView().showError("获取验证码失败");
                    }
                } else {
                    isGetValidNow = false;
                    getMvpView().showError("获取验证码失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                getMvpView().hideLoading();
                isGetValidNow = false;
                getMvpView().showError("发送验证码失败");
            }
        });
    }

    @Override
    public void resetRequestStatus() {
        super.resetRequestStatus();
        isGetValidNow = false;
        isLoadingData = false;
    }
}
