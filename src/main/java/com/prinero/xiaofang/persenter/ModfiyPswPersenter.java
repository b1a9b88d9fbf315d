package com.prinero.xiaofang.persenter;

import com.prinero.xiaofang.phone.view.user.ModfiyPswView;
import com.yunqing.core.util.StringUtil;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;

import org.json.JSONObject;

/**
 * Validates the change-password form and submits the new password for the stored login username.
 * getData checks that all three fields are filled and that the repeated entry meets the
 * letter-and-digit rule and equals the new entry. It then checks that the old entry equals the
 * password saved in SharedPrefHelper, sets isLoadingData and posts through the same forgetPsw call
 * that the forgotten-password flow uses. setData parses the JSON reply and, on code "1", saves the
 * new password locally. onError and resetRequestStatus clear the flag.
 */
public class ModfiyPswPersenter extends BasePersenter<ModfiyPswView> {

    private static final String PHONE = "^1[3|4|5|8|7][0-9]\\d{8}$";
    public final String format = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{4,20}$";// 4-20位字母和数字组合
    private final int MAX_COUNT = 20;

    //防抖开关
    public boolean isGetValidNow = false; //验证码

    public boolean isLoadingData = false;

    @Override
    public void getData() {
        if (isLoadingData) return;

        // phoneNumber() holds the old password, valideCode() the new one, newPsw() its repetition
        //------------校验
        if (StringUtil.isEmpty(getMvpView().phoneNumber())) {
            getMvpView().showError("原始密码不能为空");
            return;
        } else if (StringUtil.isEmpty(getMvpView().valideCode())) {
            getMvpView().showError("密码不能为空");
            return;
        } else if (StringUtil.isEmpty(getMvpView().newPsw())) {
            getMvpView().showError("请再次输入密码");
            return;
        } else if (getMvpView().newPsw().length() < 4 || getMvpView().newPsw().length() > 20) {
            getMvpView().showError("请输入4-20位且由数字和字母组成的密码");
            return;
        } else if (!getMvpView().newPsw().matches(format)) {
            getMvpView().showError("请输入4-20位且由数字和字母组成的密码");
            return;
        } else if (!getMvpView().valideCode().equals(getMvpView().newPsw())) {
            getMvpView().showError("再次输入的密码不一致，请重新输入");
            return;
        }
        // The old password is checked against the locally saved copy, which either presenter's
        // setData writes after a successful change.
        String oldPsw = SharedPrefHelper.getInstance(getMvpView().context()).getLoginPassword();
        if (!oldPsw.equals(getMvpView().phoneNumber())) {
            getMvpView().showError("原始密码不正确，请重新输入");
            return;
        }
        //--------------------
        isLoadingData = true;
        // The username comes from preferences rather than the view, because phoneNumber() carries
        // no account here.
        String username = SharedPrefHelper.getInstance(getMvpView().context()).getLoginUsername();
        apiModel.getData(ApiClient.getClient().forgetPsw(ParamsUtils.modifyPsw(username, getMvpView().newPsw())));
    }

    @Override
    public void setData(String data) {
        isLoadingData = false;
        //填充数据

        try {
            JSONObject object = new JSONObject(data);
            if (object.getString("code").equals("1")) {
                getMvpView().showError("密码修改成功");
                // Saving here keeps the next change's old-password check in step with the server.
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
        // Clears the flag so the form can be submitted again.
        isLoadingData = false;
        super.onError(error);
    }

    @Override
    public void resetRequestStatus() {
        super.resetRequestStatus();
        isGetValidNow = false;
        isLoadingData = false;
    }

}
