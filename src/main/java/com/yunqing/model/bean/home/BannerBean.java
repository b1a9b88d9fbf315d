package com.yunqing.model.bean.home;

/** A banner picture of the home page. */
public class BannerBean {
    public String url;

    public String getUrl() {
        return url;
    }
}
