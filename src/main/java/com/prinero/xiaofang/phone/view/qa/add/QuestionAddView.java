/*
 * Callbacks the question-adding presenter drives: year list setup and selection, content-area
 * state codes, loading dialog, and the saveqa and addSuccess steps of submitting.
 */
package com.prinero.xiaofang.phone.view.qa.add;

import android.os.Bundle;

import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.yunqing.model.mvp.MvpView;

public interface QuestionAddView extends MvpView {
    void initYearAdapter();
    void showCurrentYear(YearInfo curryear);
    void showContentView(int type);
    void hideYearPop(boolean hide);
    void showYearOrNot(boolean show);
    int  type();
    String title();
    String content();
    void showDialogLoading();
    void hideDialogLoading();
    void saveqa();
    void addSuccess();
    Bundle getIntentBundle();
}
