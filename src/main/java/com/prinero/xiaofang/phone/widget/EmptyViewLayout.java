/*
 * Swaps a content view for a centred state message in the same place. The constructor moves the
 * content into a FrameLayout at the content's old slot and layers a TextView over it. Each show
 * method hides the content and sets the message and its click handler. showContentView brings the
 * content back. The empty and error listeners are read when a show method runs, so they must be
 * set before it.
 */
package com.prinero.xiaofang.phone.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows, in place of a content view, its loading, empty, error or no-network state.
 */
public class EmptyViewLayout {

    private final View mContentView;
    private final TextView mStateView;
    private View.OnClickListener mEmptyClickListener;
    private View.OnClickListener mErrorClickListener;

    public EmptyViewLayout(Context context, View contentView) {
        mContentView = contentView;
        mStateView = new TextView(context);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setVisibility(View.GONE);
        // The content view must already sit in a ViewGroup; with no parent, the cast gives null
        // and the next call throws.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        // The original layout params and index are taken before removal and given to the frame, so
        // the frame inherits the content's size rules and sibling order.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        parent.removeView(contentView);
        FrameLayout frame = new FrameLayout(context);
        // Both children fill the frame, and the state text, added second, is drawn on top.
        frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(mStateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    public void setEmptyButtonClickListener(View.OnClickListener listener) {
        mEmptyClickListener = listener;
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        mErrorClickListener = listener;
    }

    private void show(String text, View.OnClickListener listener) {
        mContentView.setVisibility(View.GONE);
        mStateView.setVisibility(View.VISIBLE);
        mStateView.setText(text);
        // Loading passes null, which removes any handler left from an earlier empty or error
        // state.
        mStateView.setOnClickListener(listener);
    }

    public void showContentView() {
        mStateView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        show("加载中...", null);
    }

    public void showEmpty() {
        // The listener is read now, so one set later applies only from the next showEmpty.
        show("暂无数据", mEmptyClickListener);
    }

    public void showError() {
        // The error and no-network states share mErrorClickListener.
        show("加载失败", mErrorClickListener);
    }

    public void showNetErrorView() {
        // Same handler as showError, with the no-network text.
        show("网络不可用，请检查网络设置", mErrorClickListener);
    }
}
