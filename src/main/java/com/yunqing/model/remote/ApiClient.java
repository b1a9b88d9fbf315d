/*
 * Builds one Retrofit client on first use and keeps it in a static field for the life of the
 * process. Replies are read as plain strings by the scalars converter, and callbacks are posted to
 * the main looper. The Api interface maps each server action to a relative path under a base URL
 * read from string resources. Most endpoints send a url-encoded form, and one uploads a file as
 * multipart. Each method returns a Call, which must be enqueued or executed before anything is
 * sent.
 */
package com.yunqing.model.remote;

import android.os.Handler;
import android.os.Looper;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.AppContext;

import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The app's server: every request is a form post whose reply is handed over as a string on the
 * main thread.
 */
public class ApiClient {

    /**
     * Created once and never reset, so a new base URL takes effect only in a new process.
     */
    private static Api sApi;

    /**
     * Synchronized, so two threads calling at the same time cannot build two clients.
     */
    public static synchronized Api getClient() {
        if (sApi == null) {
            Executor mainThread = new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Each callback is posted to the main looper, so Callback methods run on the
                    // UI thread and may touch views.
                    new Handler(Looper.getMainLooper()).post(command);
                }
            };
            // Retrofit requires baseUrl to end with a slash, so that relative paths such as
            // "user/login" resolve under it.
            sApi = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .callbackExecutor(mainThread)
                    .build()
                    .create(Api.class);
        }
        return sApi;
    }

    /** The server's address, a setting in res/values. */
    public static String baseUrl() {
        // Read at each call; ParamsUtils.getVersion builds the version address on it too.
        return AppContext.getInstance().getString(R.string.api_base_url);
    }

    public interface Api {
        /**
         * With FieldMap, each map entry is sent as a form field, and Retrofit rejects a null key
         * or value in the map.
         */
        @FormUrlEncoded
        @POST("user/login")
        Call<String> login(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/mobilevalid")
        Call<String> mobilevalid(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/forgetPsw")
        Call<String> forgetPsw(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("course/years")
        Call<String> getYearList(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("course/list")
        Call<String> courseList(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("course/detail")
        Call<String> courseDetail(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("live/list")
        Call<String> liveList(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("qa/list")
        Call<String> myQuestion(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("qa/detail")
        Call<String> qaDetail(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("qa/save")
        Call<String> qaSave(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("qa/answer")
        Call<String> qaAnswer(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("qa/delete")
        Call<String> questionDeleteNew(@FieldMap Map<String, String> params);

        /** what: classes, courses or chapters. */
        @FormUrlEncoded
        @POST("qa/{what}")
        Call<String> qaSelect(@Path("what") String what, @FieldMap Map<String, String> params);

        /**
         * The only multipart endpoint: it sends just the file part, with no userId field, unlike
         * the forms built by ParamsUtils.
         */
        @Multipart
        @POST("qa/upload")
        Call<String> uploadFile(@Part MultipartBody.Part file);

        @FormUrlEncoded
        @POST("home/index")
        Call<String> home(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("exam/courses")
        Call<String> examCourses(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("exam/home")
        Call<String> examHome(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("exam/myFalt")
        Call<String> examMyFalt(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("exam/userAnswer")
        Call<String> examUserAnswer(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("exam/rule")
        Call<String> examRuleData(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("exam/paper")
        Call<String> examPaper(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("exam/submit")
        Call<String> examSubmit(@FieldMap Map<String, String> params);
    }
}
