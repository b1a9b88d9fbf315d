/*
 * Contract for a play fragment: the presenter reads a path, then sends back two parallel lists, an
 * error message or a result code.
 */
package com.prinero.xiaofang.phone.view.play.fragment;

import com.yunqing.model.mvp.MvpView;

import java.util.List;

public interface FragmentPlayView extends MvpView {
    String getPath();

    void showData(List<Integer> longs, List<String> strings);

    void playError(String errorMsg);

    void setResult(int resultCode);
}
