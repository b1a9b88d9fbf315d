/*
 * Loads a question's detail and deletes questions for the detail screen. getData sends the request
 * built from the view's courseware and question ids. setData unwraps the common reply: code 1
 * parses the body into a QaDetail, keeps it in questionDetail and hands it to the view; any other
 * outcome reports an error. deleteQuestion posts its own request with a callback and reads the
 * reply separately with org.json.
 */
package com.prinero.xiaofang.phone.view.qa.detail;

import com.alibaba.fastjson.JSON;
import com.yunqing.model.bean.qa.QaDetail;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionDetailPersenter extends BasePersenter<QuestionDetailView> {
	/**
	 * Holds the last parsed detail; cleared to null when parsing throws or the request fails, but
	 * kept when the server answers with a non-1 code.
	 */
	public QaDetail questionDetail;

	@Override
	public void getData() {
		apiModel.getData(ApiClient.getClient().qaDetail(ParamsUtils.qaDetail(1, getMvpView().getCourseWareId(), getMvpView().getQuestionId())));
	}
	@Override
	public void setData(String json) {
		try {
			BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
			if (baseBean == null) {
				// A null bean and a non-1 code both pass an empty message, unlike the two failure
				// paths below.
				getMvpView().showError("");
			}else{
				if (baseBean.getCode() == 1) {
					questionDetail = JSON.parseObject(baseBean.getBody(), QaDetail.class);
					getMvpView().showQuestionDetail(questionDetail);
				} else {
					getMvpView().showError("");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			questionDetail = null;
			getMvpView().showError("数据加载异常");
		}
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		questionDetail = null;
		getMvpView().showError("服务器连接失败");
	}

	public void deleteQuestion(String questionId, boolean isHaveZhui) {

		Call<String> call=ApiClient.getClient().questionDeleteNew(ParamsUtils.questionDelete(questionId));
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(final Call<String> call, Response<String> response) {
				try {
					JSONObject jsonObject = new JSONObject(response.body());
					// Delete success is code 1000 in this reply, not the code 1 the detail reply
					// uses; any other code, a parse failure or a network failure all end in
					// deleteFail.
					if (jsonObject.getInt("code") == 1000){
						getMvpView().deleteSuccess();
					}else{
						getMvpView().deleteFail();
					}
				}catch (Exception e){
					e.printStackTrace();
					getMvpView().deleteFail();
				}
			}
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				getMvpView().deleteFail();
			}
		});
	}
}
