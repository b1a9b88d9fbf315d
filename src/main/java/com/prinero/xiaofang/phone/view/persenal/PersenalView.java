/*
 * Single callback through which a presenter hands user info to the screen.
 */
package com.prinero.xiaofang.phone.view.persenal;

import com.yunqing.model.bean.user.UserInfo;
import com.yunqing.model.mvp.MvpView;

public interface PersenalView extends MvpView {
    void show(UserInfo userInfo);
}
