/*
 * Feeds a fixed list of YearInfo rows to an AdapterView, each row a plain TextView showing the
 * year. The row whose year name matches the current year given at construction is in theme red,
 * and the rest are in dark text.
 */
package com.prinero.xiaofang.phone.view.exam.activity.myexam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;

import java.util.List;

/**
 * The rows of the year popup; the current year is marked.
 */
public class PopUpWindowAdapter extends BaseAdapter {

    public interface MainTypeItemClick {
        void itemClick(int mainPosition, int itemType, int type, int position);
    }

    private final Context mContext;
    private final List<YearInfo> mList;
    private final YearInfo mCurrent;

    public PopUpWindowAdapter(Context context, List<YearInfo> list, YearInfo current) {
        mContext = context;
        mList = list;
        mCurrent = current;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view can be cast to TextView because this method creates only TextViews.
        TextView view = convertView == null ? new TextView(mContext) : (TextView) convertView;
        YearInfo year = mList.get(position);
        view.setPadding(32, 24, 32, 24);
        // Falls back to the year name when the display year is null or empty.
        view.setText(year.getShowYear() != null && !year.getShowYear().isEmpty() ? year.getShowYear() : year.getYearName());
        // Matching is by year name, so getYearName must be non-null on every row. A null current
        // year leaves every row dark.
        boolean current = mCurrent != null && year.getYearName().equals(mCurrent.getYearName());
        view.setTextColor(mContext.getResources().getColor(current ? R.color.theme_red : R.color.text_dark));
        return view;
    }
}
