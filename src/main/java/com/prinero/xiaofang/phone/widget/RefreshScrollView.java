package com.prinero.xiaofang.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView whose content refreshes and loads more; ScrollViewFooter calls its listener.
 */
public class RefreshScrollView extends ScrollView {

    public interface OnRefreshScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
