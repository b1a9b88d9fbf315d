/*
 * Gives each presenter a view slot and an ApiModel that sends Retrofit calls and routes the
 * outcome back. A successful reply's body goes to the subclass's setData, and an HTTP error or a
 * network failure goes to onError. Results are dropped once detachView has cleared the view, so a
 * closed screen is not updated.
 */
package com.yunqing.model.mvp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base presenter: holds its view and runs one request at a time through apiModel.
 */
public abstract class BasePersenter<V extends MvpView> {

    private V mvpView;

    protected ApiModel apiModel = new ApiModel();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public abstract void getData();

    public abstract void setData(String data);

    public void onError(Exception error) {
        if (mvpView != null) {
            mvpView.hideLoading();
            mvpView.showError("网络请求失败");
        }
    }

    public void resetRequestStatus() {
    }

    /** Enqueues a call and hands its body to setData, a failure to onError. */
    public class ApiModel {
        public void getData(Call<String> call) {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (mvpView == null) return;
                    if (response.isSuccessful()) {
                        // The body may be null for an empty reply; setData receives it as it is.
                        setData(response.body());
                    } else {
                        // A non-2xx status, for example 500, becomes an Exception with the message
                        // "HTTP 500", but the view only shows the fixed failure text.
                        onError(new Exception("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (mvpView != null) onError(new Exception(t));
                }
            });
        }
    }
}
