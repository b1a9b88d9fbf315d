/*
 * Adds load-more to a SwipeRefreshLayout by listening to the scroll of its last child, which must
 * be a ListView. When the last row comes into view, the layout sets mLoading and calls onLoad
 * once. It stays quiet while a load or refresh is running, or after setCanLoadMore(false). The
 * caller must clear the flag with setLoading(false) before the next load can fire.
 */
package com.prinero.xiaofang.phone.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull to refresh around a ListView, and a load-more call when the list is scrolled to its end.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mOnLoadListener;
    private boolean mLoading;
    private boolean mCanLoadMore = true;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * After inflation the last child is cast to ListView and given this scroll listener; any other
     * last child makes the cast fail.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((ListView) getChildAt(getChildCount() - 1)).setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    /** False once the last page has come. */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 10, visible 5 and total 15, 10 + 5 ≥ 15 fires. totalItemCount > 0 stops an
        // empty list from firing.
        if (mOnLoadListener != null && mCanLoadMore && !mLoading && !isRefreshing() && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before calling out, so further onScroll calls while the end stays visible do
            // nothing until setLoading(false).
            mLoading = true;
            mOnLoadListener.onLoad();
        }
    }
}
