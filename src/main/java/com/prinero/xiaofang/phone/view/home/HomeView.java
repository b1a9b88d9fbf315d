/*
 * A view that receives the parsed home page as a HomeBean.
 */
package com.prinero.xiaofang.phone.view.home;

import com.yunqing.model.bean.home.HomeBean;
import com.yunqing.model.mvp.MvpView;

public interface HomeView extends MvpView {
    void setView(HomeBean homeBean);
}
