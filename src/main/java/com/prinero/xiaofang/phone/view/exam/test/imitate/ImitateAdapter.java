/*
 * Adapts a list of MyFaltBean papers to two-line platform rows, with the title on the first line
 * and the score and date on the second. The list starts empty and is swapped whole by setList.
 */
package com.prinero.xiaofang.phone.view.exam.test.imitate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yunqing.model.bean.exam.MyFaltBean;

import java.util.ArrayList;

/**
 * Rows of the user's papers: title, then score and date.
 */
public class ImitateAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<MyFaltBean> mList = new ArrayList<>();

    public ImitateAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list itself and does not notify observers, so the caller must refresh
     * the AdapterView afterwards. A null list makes getCount throw.
     */
    public void setList(ArrayList<MyFaltBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MyFaltBean bean = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("得分 " + bean.score + "    " + bean.date);
        return convertView;
    }
}
