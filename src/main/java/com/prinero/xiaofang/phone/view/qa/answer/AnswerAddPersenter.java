/*
 * Submits an answer to a question, optionally with pictures uploaded first. The caller passes the
 * picked images to uploadFile(ArrayList), which resets the URL buffer, records how many uploads to
 * wait for, and starts one asynchronous multipart upload per image. Each successful upload appends
 * its returned URL plus a comma to images and bumps count; when count equals imagemax the view's
 * saveqa is called. save then trims the trailing comma, sends the answer text with the joined
 * URLs, and clears the buffer. setData and onError turn the submit reply into addSuccess or an
 * error message.
 */
package com.prinero.xiaofang.phone.view.qa.answer;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.bean.ImageItem;
import com.yunqing.model.bean.qa.UploadImage;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnswerAddPersenter extends BasePersenter<AnswerAddView> {
	/**
	 * Comma-joined image URLs, each followed by a comma until save trims the last one; URLs appear
	 * in the order their uploads finish, not the order picked.
	 */
	private String images = "";
	int count = 0;
	/**
	 * Number of uploads the current batch waits for; zero means no images, so save sends images
	 * unchanged and skips the comma trim.
	 */
	int imagemax = 0;

	@Override
	public void getData() {

	}

	/**
	 * Example: uploads return u1 then u2, so images is "u1,u2,"; the trim below sends "u1,u2".
	 * With imagemax 0 the trim is skipped, which also avoids substring(0, -1) on an empty buffer.
	 */
	public void save(String id, String faqContent) {
		if (imagemax > 0) {
			images = images.substring(0, images.length() - 1);
		}
		apiModel.getData(ApiClient.getClient().qaAnswer(ParamsUtils.qaAnswer(id, faqContent, images)));
		// A later submit uploads its own images again.
		images = "";
		imagemax = 0;
	}

	@Override
	public void setData(String json) {
		try {
			// Only code 1 counts as a successful submit; a null bean, any other code, or a parse
			// exception shows the same failure message.
			BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
			if (baseBean == null) {
				getMvpView().showError("提交失败，请重试");
			} else {
				if (baseBean.getCode() == 1) {
					getMvpView().addSuccess();
				} else {
					getMvpView().showError("提交失败，请重试");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			getMvpView().showError("提交失败，请重试");
		}
	}

	@Override
	public void onError(Exception e) {
		getMvpView().showError("提交失败，请重试");
	}

	/**
	 * Must run before any upload finishes, since the callbacks compare count with imagemax and
	 * append to the buffer cleared here.
	 */
	public void uploadFile(ArrayList<ImageItem> images) {
		this.images = "";
		imagemax = images.size();
		for (ImageItem item : images) {
			uploadFile(item.path);
		}
	}

	private void uploadFile(String filePath) {
		File file = new File(filePath);
		// Every file is sent as image/png under the form field upfile, whatever its real format.
		RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
		MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", file.getName(), requestBody);
		Call<String> call = ApiClient.getClient().uploadFile(part);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (response.isSuccessful()) {
					String json = response.body();
					try {
						BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
						if(baseBean==null){
							getMvpView().showError("上传失败，请重试");
						}else{
							if(baseBean.getCode()==1){
								// The upload reply's body is a second JSON document holding the
								// stored image URL.
								UploadImage uploadImage = JSON.parseObject(baseBean.getBody(),UploadImage.class);
								images=images+uploadImage.getUrl()+",";
								count++;
								// A failed upload never reaches this point, so that batch never
								// triggers saveqa and the error message is shown instead.
								if(count==imagemax){
									getMvpView().saveqa();
								}
							}else{
								getMvpView().showError("上传失败，请重试");
							}
						}
					} catch (Exception e) {
						getMvpView().showError("上传失败，请重试");
					}
				} else {
					getMvpView().showError("上传失败，请重试");
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				getMvpView().showError("上传失败，请重试");
			}
		});
	}
}
