/*
 * MVP view contract for feedback, exposing setData and the entered content through getContent.
 */
package com.prinero.xiaofang.phone.view.setting.views;

import com.yunqing.model.mvp.MvpView;

/**
 * 反馈view
 */
public interface FeedBackView extends MvpView {

    void setData();

    String getContent();
}
