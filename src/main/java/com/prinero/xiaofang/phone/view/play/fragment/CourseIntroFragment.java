package com.prinero.xiaofang.phone.view.play.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The course's intro page. A page set before the view exists is loaded when it is made.
 */
public class CourseIntroFragment extends Fragment {

    protected WebView mWebView;
    protected String mUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.setWebViewClient(new WebViewClient());
        if (mUrl != null) mWebView.loadUrl(mUrl);
        return mWebView;
    }

    public void setCourseInfo(String url) {
        mUrl = url;
        if (mWebView != null) mWebView.loadUrl(url);
    }
}
