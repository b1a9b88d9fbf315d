/*
 * Callbacks the question-detail presenter uses: it reads two ids for requests and reports load and
 * delete results.
 */
package com.prinero.xiaofang.phone.view.qa.detail;

import com.yunqing.model.bean.qa.QaDetail;
import com.yunqing.model.mvp.MvpView;

public interface QuestionDetailView extends MvpView{
	void showQuestionDetail(QaDetail questionDetail);

	String getQuestionId();

	String getCourseWareId();

	void deleteSuccess();

	void deleteFail();
}
