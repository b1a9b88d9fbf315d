/*
 * Stand-in for the image-picker library: a grid of the image files in the device's Pictures and
 * DCIM folders. Taps select up to the limit; 完成 returns them.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener {

    private final List<File> mFiles = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private Button mDoneButton;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only .jpg, .jpeg and .png files under the public Pictures and DCIM folders and their
        // subfolders are listed, chosen by file name; the image-picker library's grid queries the
        // device's media store for its images instead.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDoneButton = new Button(this);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, mSelected));
                finish();
            }
        });
        root.addView(mDoneButton);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setOnItemClickListener(this);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return mFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = mFiles.get(position).getAbsolutePath();
                view.setAlpha(indexOf(path) >= 0 ? 0.4f : 1f);
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, path, view, 240, 240);
                return view;
            }
        };
        grid.setAdapter(mAdapter);
        root.addView(grid);
        setContentView(root);
        showCount();
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) collect(file);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) mFiles.add(file);
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).path.equals(path)) return i;
        }
        return -1;
    }

    private void showCount() {
        mDoneButton.setText("完成(" + mSelected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = mFiles.get(position).getAbsolutePath();
        int index = indexOf(path);
        if (index >= 0) {
            mSelected.remove(index);
        } else if (mSelected.size() < ImagePicker.getInstance().getSelectLimit()) {
            ImageItem item = new ImageItem();
            item.path = path;
            mSelected.add(item);
        }
        mAdapter.notifyDataSetChanged();
        showCount();
    }
}
