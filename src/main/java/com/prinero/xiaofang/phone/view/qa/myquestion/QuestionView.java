/*
 * Extends the base MVP view with setAdapter, which receives one parsed page of questions.
 */
package com.prinero.xiaofang.phone.view.qa.myquestion;

import com.yunqing.model.bean.qa.MyQuestion;
import com.yunqing.model.mvp.MvpView;

import java.util.List;

public interface QuestionView extends MvpView {

    void setAdapter(List<MyQuestion> datas);
}
