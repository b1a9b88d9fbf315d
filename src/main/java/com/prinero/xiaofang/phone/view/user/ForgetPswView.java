/*
 * MVP view contract for password reset: supplies phone number, valideCode and new password, and
 * receives reset-success and button-state calls.
 */
package com.prinero.xiaofang.phone.view.user;

import com.yunqing.model.mvp.MvpView;

public interface ForgetPswView extends MvpView{
    
   
    public String phoneNumber();
    public String valideCode();
    public String newPsw();
    
    public void resetSuccess();
    
    public void switchBtStatus();
}
