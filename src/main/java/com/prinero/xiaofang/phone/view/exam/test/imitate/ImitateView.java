/*
 * Callbacks that ImitatePersenter uses to drive the mock paper screen: one page of rows, the
 * parsed reply, dialog control, and the parsed rule or answer log to act on.
 */
package com.prinero.xiaofang.phone.view.exam.test.imitate;

import com.prinero.xiaofang.phone.view.exam.bean.AnswersLog;
import com.yunqing.model.bean.exam.ExamRuleInfo;
import com.yunqing.model.bean.exam.ImitateBean;
import com.yunqing.model.bean.exam.MyFaltBean;
import com.yunqing.model.mvp.MvpView;

import java.util.List;

public interface ImitateView extends MvpView {

    void setAdapter(List<MyFaltBean> mBeans);

    void setImitate(ImitateBean imitateBean);

    void showDialogProgress();

    void hideDialogProgress();

    void actionExamMine(ExamRuleInfo examRuleInfo);

    void actionExam(AnswersLog answersLog);
}
