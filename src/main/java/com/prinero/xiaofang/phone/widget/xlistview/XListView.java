/*
 * A ListView with a TextView header and footer added in the constructor. A header tap calls
 * onRefresh. A footer tap, or the list coming to rest with its last position visible, goes through
 * loadMore; loadMore then holds mLoading until stopLoadMore. Callers end each cycle with
 * stopRefresh or stopLoadMore. Load-more stays off until setPullLoadEnable(true).
 */
package com.prinero.xiaofang.phone.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header that refreshes and a footer that loads more, each on a tap; the
 * footer also loads more when the list is scrolled to its end. Rows sit one position down.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private IXListViewListener mListener;
    /**
     * False until setPullLoadEnable(true); the footer shows no text while it is false.
     */
    private boolean mPullLoadEnable;
    private boolean mLoading;
    private String mRefreshTime = "";

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = row(context);
        mHeaderView.setText("点击刷新");
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap leaves the header text unchanged.
                if (mListener == null) return;
                mHeaderView.setText("正在刷新...");
                mListener.onRefresh();
            }
        });
        mFooterView = row(context);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // Added as not selectable with no data, so they take one position at each end of the list.
        addHeaderView(mHeaderView, null, false);
        addFooterView(mFooterView, null, false);
        setOnScrollListener(this);
        // Runs after the footer exists, because it sets the footer text.
        setPullLoadEnable(false);
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    private void loadMore() {
        // All three guards must pass, so repeated taps or scroll stops send no second request
        // until stopLoadMore.
        if (mListener == null || !mPullLoadEnable || mLoading) return;
        mLoading = true;
        mFooterView.setText("正在加载...");
        mListener.onLoadMore();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // The footer shows 查看更多 only while enabled, and is blank otherwise.
        mFooterView.setText(enable ? "查看更多" : "");
    }

    /**
     * Overwrites the footer until the next call that sets its text.
     */
    public void setFootWords(String words) {
        mFooterView.setText(words);
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    public void stopRefresh() {
        // With no refresh time set, the header returns to the tap prompt; otherwise it shows the
        // last update time.
        mHeaderView.setText(mRefreshTime.isEmpty() ? "点击刷新" : "最后更新: " + mRefreshTime);
    }

    public void stopLoadMore() {
        // Clears the guard; the footer text comes back only while load-more is enabled.
        mLoading = false;
        if (mPullLoadEnable) mFooterView.setText("查看更多");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and the footer, so the last position is the footer. With 10
        // rows the count is 12, and loading fires when position 11 is visible as scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
