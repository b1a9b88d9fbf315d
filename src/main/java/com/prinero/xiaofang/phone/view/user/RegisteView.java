/*
 * MVP view contract for registration: supplies phone, check number and password, reports whether
 * the rules were accepted, and exposes the validation button's text, its state switch and
 * navigation.
 */
package com.prinero.xiaofang.phone.view.user;

import com.yunqing.model.mvp.MvpView;

public interface RegisteView extends MvpView{

    
   
    public String phoneNumber();
    public String checkNumber();
    public String psw();
  
    
    public boolean isReadRuleAndAccess();
    
    public String validBtText();
    public void switchBtStatus();
    
    void intent();
}
