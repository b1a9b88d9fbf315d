/*
 * A GridView laid out as a single row, so a HorizontalScrollView can scroll across it. setAdapter
 * sets the column count to the item count. onMeasure forces the width to the item count times
 * (column width plus spacing), so every item has room side by side.
 */
package com.prinero.xiaofang.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Its items in one row, side by side, for a HorizontalScrollView to scroll.
 */
public class HorizontalListView extends GridView {

    private final int mColumnWidth;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Columns are 140 dp wide with 8 dp spacing; at density 2 that is 280 px and 16 px.
        mColumnWidth = (int) (140 * density);
        setColumnWidth(mColumnWidth);
        setHorizontalSpacing((int) (8 * density));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be non-null. The column count is fixed here, so a later change in item
        // count needs another setAdapter.
        setNumColumns(adapter.getCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // Five items at density 2 give 5 × (280 + 16) = 1480 px, imposed EXACTLY whatever the
        // parent offers; the height spec passes through.
        int width = count * (mColumnWidth + getHorizontalSpacing());
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
