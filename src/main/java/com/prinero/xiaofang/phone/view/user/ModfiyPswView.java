/*
 * MVP view contract for password change that supplies phone number, valideCode and new password,
 * plus a reset-success callback.
 */
package com.prinero.xiaofang.phone.view.user;

import com.yunqing.model.mvp.MvpView;

public interface ModfiyPswView extends MvpView{
   
    public String phoneNumber();
    public String valideCode();
    public String newPsw();
    
    public void resetSuccess();
}
