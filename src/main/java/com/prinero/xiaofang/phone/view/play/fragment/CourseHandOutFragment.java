package com.prinero.xiaofang.phone.view.play.fragment;

/**
 * The course's handout page, which follows the playing position.
 */
public class CourseHandOutFragment extends CourseIntroFragment {

    public void setCourseHandOutUrl(String url, boolean isCanChangeProgress) {
        setCourseInfo(url);
    }

    /** Hands the playing position, in milliseconds, to the page's setProgress. */
    public void setWebViewProgress(long position) {
        if (mWebView != null) mWebView.loadUrl("javascript:setProgress(" + position + ")");
    }
}
