package com.yunqing.model.bean.qa;

/** An uploaded image: where the server serves it. */
public class UploadImage {
    public String url;

    public String getUrl() {
        return url;
    }
}
