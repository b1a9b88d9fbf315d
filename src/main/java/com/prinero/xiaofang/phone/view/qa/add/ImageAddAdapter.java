/*
 * Backs the grid of picked question images: each row loads an ImageItem's path into an image view
 * and reports taps on its delete icon, by position, to a DelPicListener. The caller must call
 * setList before the grid asks for a count. The list is held by reference, so a caller that edits
 * it and calls notifyDataSetChanged sees the change here.
 */
package com.prinero.xiaofang.phone.view.qa.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.view.zb.utils.GlideUtils;

import java.util.ArrayList;

public class ImageAddAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ImageItem> mlist;
    private DelPicListener delPicListener;

    public ImageAddAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<ImageItem> list) {
        this.mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the ImageItem; rows read their items straight
        // from mlist.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled through the holder stored in the view tag, so each inflated row looks
        // up its two image views once.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.qa_add_iv, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
            viewHolder.delIv = (ImageView) convertView.findViewById(R.id.del_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageItem mBean = mlist.get(position);
        GlideUtils.loadImage(context, viewHolder.iv, mBean.path);

        // The listener is set again on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        viewHolder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPicListener.delPic(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        ImageView delIv;

    }

    public void setDelPicListener(DelPicListener delPicListener) {
       this.delPicListener=delPicListener;
    }

    public interface DelPicListener {
        void delPic(int posion);
    }


}
