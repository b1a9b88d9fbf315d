/*
 * MVP view contract for login that supplies username and password and carries out page navigation
 * through intent.
 */
package com.prinero.xiaofang.phone.view.user;

import com.yunqing.model.mvp.MvpView;

/**
 * 登录的View层接口。
 */
public interface LoginView extends MvpView{
    String username();
    String password();
    
    /**
     * 页面跳转。
     */
    void intent();
    
}
