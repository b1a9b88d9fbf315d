/*
 * Lets a presenter push a result or code to the main screen and read its address and coordinates.
 */
package com.prinero.xiaofang.phone.view.main;

import com.yunqing.model.mvp.MvpView;

/**
 *    Description : mainview interface
 */

public interface MainView extends MvpView {

    void setResult();

    void setCodet(int code);

    String getAddr();

    double getLontitude();

    double getLatitude();
}
