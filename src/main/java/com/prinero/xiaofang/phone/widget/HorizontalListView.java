package com.prinero.xiaofang.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Its items in one row, side by side, for a HorizontalScrollView to scroll.
 */
public class HorizontalListView extends GridView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalSpacing((int) (8 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        int columnWidth = (int) (140 * getResources().getDisplayMetrics().density);
        setNumColumns(adapter.getCount());
        setColumnWidth(columnWidth);
        getLayoutParams().width = adapter.getCount() * (columnWidth + getHorizontalSpacing());
        setLayoutParams(getLayoutParams());
    }
}
