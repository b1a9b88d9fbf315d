/*
 * Presenter for posting a new question with up to a batch of images, and for choosing the year the
 * question belongs to. uploadFile(list) starts one asynchronous multipart upload per image; each
 * successful reply appends its url to images and bumps count, and when count reaches imagemax the
 * view's saveqa is called, which leads to save sending the question with the joined urls. count is
 * never reset here, so the caller must zero it before each batch. getYear loads the year list into
 * yearList, picks a default currYear and persists both; setOnItemClick later replaces currYear by
 * list position.
 */
package com.prinero.xiaofang.phone.view.qa.add;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.bean.ImageItem;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.yunqing.model.bean.qa.UploadImage;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionAddPersenter extends BasePersenter<QuestionAddView>{
    /**
     * Replaced on each successful year load; positions match those passed to setOnItemClick.
     */
    public ArrayList<YearInfo> yearList = new ArrayList<>();
    /**
     * Null until the first successful load, then set to the first year only if still null, so a
     * year already chosen survives a reload.
     */
    public YearInfo currYear;
    /**
     * Grows by "url," for each successful upload of the current batch, so it always ends with a
     * comma while uploads are running.
     */
    private String images = "";
    /**
     * Successful uploads in the current batch; callers set it to 0 before uploading, otherwise
     * leftovers from an earlier batch make it pass imagemax and saveqa never fires.
     */
    int count = 0;
    /**
     * Size of the current upload batch; 0 means the question is sent with no images.
     */
    int imagemax = 0;

    @Override
    public void getData() {

    }
    /**
     * Sends the question with the comma-joined image urls, then clears the image state; setData
     * and onError below report the outcome as a submit result.
     */
    public void save(String classId, String courseId, String coursewareId, String courseware,
                                String faqTitle,String faqContent, String proType){
        // With no batch, images is "" and substring(0, -1) would throw, so trimming only happens
        // after uploads, e.g. "a.png,b.png," becomes "a.png,b.png".
        if(imagemax>0){
            // drop the trailing comma of the uploaded image list
            images = images.substring(0,images.length()-1);
        }
        apiModel.getData(ApiClient.getClient().qaSave(
                ParamsUtils.qaSave(classId,courseId,coursewareId,courseware,faqTitle,faqContent,proType,images)));
        // A later submit uploads its own images again.
        images = "";
        imagemax = 0;
    }
    @Override
    public void setData(String json) {
        // A reply counts as success only when it parses and its code is 1; a null bean, any other
        // code or a parse exception all show the same retry message.
        try {
            BaseBean baseBean = JSON.parseObject(json,BaseBean.class);
            if(baseBean == null){
                getMvpView().showError("提交失败，请重试");
            }else if(baseBean.getCode()!=1){
                getMvpView().showError("提交失败，请重试");
            }else{
                getMvpView().addSuccess();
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
     * Resets the url list and sets the batch size before any upload starts, because replies are
     * counted against imagemax; with an empty list nothing uploads and saveqa is never reached.
     */
    public void uploadFile(ArrayList<ImageItem> images) {
        getMvpView().showDialogLoading();
        this.images = "";
        imagemax = images.size();
        // Uploads run in parallel, so urls are appended in reply order, not list order.
        for (ImageItem img : images) {
            uploadFile(img.path);
        }
    }
    private void uploadFile(String path) {
        File file = new File(path);
        // Every file is sent as image/png under the form field "upfile", whatever its real format.
        RequestBody requesFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", file.getName(), requesFile);
        Call<String> call = ApiClient.getClient().uploadFile(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String json = response.body();
                    try {
                        BaseBean baseBean = JSON.parseObject(json,BaseBean.class);
                        if(baseBean == null){
                            getMvpView().showError("上传失败，请重试");
                        }else{
                            if(baseBean.getCode()==1){
                                UploadImage uploadImage = JSON.parseObject(baseBean.getBody(),UploadImage.class);
                                // The trailing comma is dropped later by save.
                                images+=uploadImage.getUrl()+",";
                                count++;
                                // Only the reply that completes the batch triggers the save, e.g.
                                // with 3 images the third success; any failed upload shows an
                                // error instead, so count never reaches imagemax and nothing is
                                // saved.
                                if(count == imagemax){
                                    getMvpView().saveqa();
                                }
                            }else{
                                getMvpView().showError("上传失败，请重试");
                            }
                        }
                    }catch(Exception e){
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
    /**
     * The year adapter is set up first, and ParamsUtils is given the view's context before
     * getMyYear builds the request parameters.
     */
    public void getYear() {
        getMvpView().initYearAdapter();
        ParamsUtils.getInstance(getMvpView().context());
        HashMap<String,String> params = ParamsUtils.getMyYear("");
        getYear(params);
    }
    private void getYear(HashMap<String,String> params){
        Call<String> call = ApiClient.getClient().getYearList(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String json = response.body();
                    try{
                        BaseBean baseBean = JSON.parseObject(json,BaseBean.class);
                        // showContentView gets 3 for a null or rejected reply, 2 for an empty
                        // list, 0 when years are shown, and 1 for HTTP, network or parse failures.
                        if(baseBean == null){
                            getMvpView().showContentView(3);
                        }else {
                            if (baseBean.getCode() != 1) {
                                getMvpView().showContentView(3);
                            } else {
                                String body = baseBean.getBody();
                                // Cleared before adding so a reload replaces the list instead of
                                // appending duplicates.
                                yearList.clear();
                                List<YearInfo> yearinfo = JSON.parseArray(body,YearInfo.class);
                                yearList.addAll(yearinfo);
                                if(yearList.size()==0){
                                    getMvpView().showContentView(2);
                                }else{
                                    if(currYear == null){
                                        currYear = yearList.get(0);
                                    }
                                    getMvpView().showContentView(0);
                                    // The raw year JSON and the chosen year are stored so they can
                                    // be read back from shared preferences.
                                    SharedPrefHelper.getInstance(getMvpView().context()).setYearList(body);
                                    SharedPrefHelper.getInstance(getMvpView().context()).setCurYear(JSON.toJSONString(currYear));
                                    getMvpView().showCurrentYear(currYear);
                                }
                            }
                        }
                    }catch(Exception e){
                        getMvpView().showContentView(1);
                    }
                } else {
                    getMvpView().showContentView(1);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                getMvpView().showContentView(1);
            }
        });
    }
    /**
     * position indexes yearList as loaded by the last getYear; the choice is shown, persisted and
     * the popup closed.
     */
    public void setOnItemClick(int position) {
        currYear = yearList.get(position);
        getMvpView().showCurrentYear(currYear);
        SharedPrefHelper.getInstance(getMvpView().context()).setCurYear(JSON.toJSONString(currYear));
        getMvpView().hideYearPop(true);
    }
}
