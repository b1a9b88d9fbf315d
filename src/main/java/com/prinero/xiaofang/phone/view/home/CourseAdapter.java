/*
 * Adapts the home page's recommended courses to plain TextView cards, each showing the course name
 * over its teacher on a gray background. The list starts empty and is replaced whole by setList.
 */
package com.prinero.xiaofang.phone.view.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.yunqing.model.bean.home.HomeBean;

import java.util.ArrayList;

/**
 * The recommended courses, a card each: name and teacher.
 */
public class CourseAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<HomeBean.RecommendListBean> mList = new ArrayList<>();

    public CourseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself and does not call notifyDataSetChanged, so the owner must
     * refresh the view after setting it.
     */
    public void setList(ArrayList<HomeBean.RecommendListBean> list) {
        mList = list;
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
        // A recycled view is always one of the TextViews made here, so the cast holds. Padding and
        // colours are set again on each call.
        TextView view = convertView == null ? new TextView(mContext) : (TextView) convertView;
        HomeBean.RecommendListBean course = mList.get(position);
        view.setText(course.name + "\n" + course.teacher);
        view.setPadding(16, 24, 16, 24);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        view.setTextColor(mContext.getResources().getColor(R.color.text_dark));
        return view;
    }
}
