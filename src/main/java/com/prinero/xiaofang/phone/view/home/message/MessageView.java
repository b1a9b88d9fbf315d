/*
 * Declares the view callback through which a presenter hands the home notice list to the screen
 * for display.
 */
package com.prinero.xiaofang.phone.view.home.message;

import com.yunqing.model.bean.home.HomeBean;
import com.yunqing.model.mvp.MvpView;

import java.util.List;

/**
 *    Description : messageview interface
 */

public interface MessageView extends MvpView {
    void setAdapter(List<HomeBean.NoticeListBean> noticeList);
}
