/*
 * Combined MVP view contract supplying login and registration field values, with a success
 * callback for each flow and a button-state switch.
 */
package com.prinero.xiaofang.phone.view.user;

import com.yunqing.model.mvp.MvpView;

public interface UserView extends MvpView {

    String phoneNumber(); 
    String username();   
    String password();    
    String checkNumber(); 
    String adviser(); 
    String pswRegiste();
    
    public void loginSuccess();
    public void registeSuccess();
    
    public void switchBtStatus();
}
