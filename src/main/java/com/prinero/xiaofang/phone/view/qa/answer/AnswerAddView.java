/*
 * Screen callbacks for submitting an answer, including saveqa once uploads finish.
 */
package com.prinero.xiaofang.phone.view.qa.answer;

import com.yunqing.model.mvp.MvpView;

public interface AnswerAddView extends MvpView {
	String content();

	void showDialogLoading();

	void hideDialogLoading();

	void addSuccess();
	void saveqa();
}
