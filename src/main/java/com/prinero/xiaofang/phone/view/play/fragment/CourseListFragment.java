/*
 * Lists the course wares in a ListView and binds each row from the hosting PlayView activity and
 * the local DownloadDB. mList is the adapter's backing list, so showCwData replaces its contents
 * in place and then refreshes. A row is coloured when its cwId matches the activity's playing
 * ware, and it is labelled from the user's stored DownloadTask. A demo.service.downloading
 * broadcast, registered in onCreateView and unregistered in onDestroyView, rebinds every row.
 * Tapping a row plays it; tapping 下载 writes a task with status 2 to DownloadDB and starts
 * CourseDownloadService.
 */
package com.prinero.xiaofang.phone.view.play.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.view.download.DownloadTask;
import com.prinero.xiaofang.phone.view.download.db.DownloadDB;
import com.prinero.xiaofang.phone.view.download.util.CourseDownloadService;
import com.prinero.xiaofang.phone.view.play.PlayView;
import com.prinero.xiaofang.phone.view.user.LoginNewActivity;
import com.yunqing.model.bean.play.CourseWare;
import com.yunqing.model.local.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录: the course wares; a row plays its ware, its 下载 action queues the ware for download, or
 * queues again one whose download failed.
 */
public class CourseListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Final, and passed to the ArrayAdapter, which reads this same list; it is changed in place
     * and never reassigned.
     */
    private final List<CourseWare> mList = new ArrayList<>();
    private ListView mListView;
    private TextView mEmptyView;
    private ArrayAdapter<CourseWare> mAdapter;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyAdapter();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        mEmptyView = new TextView(getActivity());
        // The adapter first writes each item's toString into cw_name_tv; bindRow then overwrites
        // that text with cwName and fills the rest of the row.
        mAdapter = new ArrayAdapter<CourseWare>(getActivity(), R.layout.item_course_ware, R.id.cw_name_tv, mList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                bindRow(view, getItem(position));
                return view;
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Registered here and unregistered in onDestroyView, so refreshes only arrive while the
        // list view exists.
        getActivity().registerReceiver(mReceiver, new IntentFilter("demo.service.downloading"));
        return mListView;
    }

    private void bindRow(View view, final CourseWare courseWare) {
        TextView name = (TextView) view.findViewById(R.id.cw_name_tv);
        name.setText(courseWare.cwName);
        // The activity is cast to PlayView, so this fragment only works inside an activity that
        // implements it.
        CourseWare playing = ((PlayView) getActivity()).getCurrentCourseWare();
        name.setTextColor(getResources().getColor(playing != null && playing.cwId.equals(courseWare.cwId)
                ? R.color.theme_red : R.color.text_dark));
        TextView download = (TextView) view.findViewById(R.id.cw_download_tv);
        String userId = SharedPrefHelper.getInstance(getActivity()).getUserId();
        final DownloadTask task = new DownloadDB(getActivity()).find(userId, courseWare.cwId);
        // A task that failed (status 4) can be downloaded again.
        boolean stopped = task != null && task.getStatus() == 4;
        // Example: no task, or status 4, shows 下载; status 7 shows 已下载; any other status, such as
        // the 2 that download writes, shows 下载中.
        download.setText(task == null || stopped ? "下载" : task.getStatus() == 7 ? "已下载" : "下载中");
        // Only rows with no task or a failed one get a listener; passing null removes any listener
        // left on a recycled row view.
        download.setOnClickListener(task != null && !stopped ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(courseWare, task);
            }
        });
    }

    private void download(CourseWare courseWare, DownloadTask stopped) {
        SharedPrefHelper helper = SharedPrefHelper.getInstance(getActivity());
        if (!helper.isLogin()) {
            startActivity(new Intent(getActivity(), LoginNewActivity.class));
            return;
        }
        // A failed task is reused, so its record is updated rather than inserted a second time;
        // otherwise a new task is created.
        DownloadTask task = stopped != null ? stopped : new DownloadTask();
        task.setUserId(helper.getUserId());
        task.setCwId(courseWare.cwId);
        task.setCwName(courseWare.cwName);
        task.setUrl(courseWare.videoUrl);
        // Status 2 is neither 4 nor 7, so after notifyAdapter the row shows 下载中 and loses its
        // click listener.
        task.setStatus(2);
        if (stopped != null) {
            new DownloadDB(getActivity()).update(task);
        } else {
            new DownloadDB(getActivity()).insert(task);
        }
        getActivity().startService(new Intent(getActivity(), CourseDownloadService.class).putExtra("todo", "addFileDownload"));
        notifyAdapter();
    }

    /**
     * Hands the ware at the tapped position in mList to the activity's playNew.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((PlayView) getActivity()).playNew(mList.get(position));
    }

    public void showCwData(List<CourseWare> courseWareList) {
        mList.clear();
        mList.addAll(courseWareList);
        notifyAdapter();
    }

    public void setLoadDataError() {
        // Before onCreateView there is no list to show the message in, so the call does nothing.
        if (mListView != null) {
            mEmptyView.setText("目录加载失败");
            mListView.addHeaderView(mEmptyView, null, false);
        }
    }

    public void notifyAdapter() {
        // Does nothing until onCreateView has made the adapter.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }
}
