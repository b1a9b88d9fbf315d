/*
 * Lists the notices from the home page by reusing HomePersenter, whose parsed HomeBean arrives in
 * setView. Each row shows a notice's title and its formatted creation date in a TwoLineAdapter.
 * mList keeps the notices in row order, so a tap can open that notice's link in WebViewActivity
 * with its title. The loading and retry callbacks do nothing, and any error shows a fixed toast.
 */
package com.prinero.xiaofang.phone.view.home.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;
import com.prinero.xiaofang.phone.view.home.HomePersenter;
import com.prinero.xiaofang.phone.view.home.HomeView;
import com.prinero.xiaofang.phone.view.setting.WebViewActivity;
import com.prinero.xiaofang.phone.widget.TwoLineAdapter;
import com.yunqing.core.util.DateUtil;
import com.yunqing.model.bean.home.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: every notice of the home page; a tap opens it.
 */
public class MessageActivity extends BaseActivity implements MessageView, HomeView, AdapterView.OnItemClickListener {

    private ListView mListView;
    /**
     * Replaced by the notice list in setAdapter, and row positions index it directly.
     */
    private List<HomeBean.NoticeListBean> mList = new ArrayList<>();
    private HomePersenter mPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initView();
        initData();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.top_title_text)).setText("消息");
        mListView = (ListView) findViewById(R.id.list_lv);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mPersenter = new HomePersenter();
        mPersenter.attachView(this);
        mPersenter.getData();
    }

    /** The home page has come: its notices are this screen's list. */
    @Override
    public void setView(HomeBean homeBean) {
        // A null notice list makes setAdapter throw while iterating, which HomePersenter's setData
        // catches and turns into showError.
        setAdapter(homeBean.getNoticeList());
    }

    @Override
    public void setAdapter(List<HomeBean.NoticeListBean> noticeList) {
        mList = noticeList;
        List<String[]> rows = new ArrayList<>();
        for (HomeBean.NoticeListBean notice : noticeList) {
            // Each row is a two-element array: the title first, then the creation date as
            // formatted by DateUtil.getTime.
            rows.add(new String[]{notice.getTitile(), DateUtil.getTime(notice.getCreateDate())});
        }
        mListView.setAdapter(new TwoLineAdapter(this, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeBean.NoticeListBean notice = mList.get(position);
        WebViewActivity.startActivity(this, notice.getTitile(), notice.getHref(), "message");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        // Ignores the message and always shows the same text, so HomePersenter's empty message
        // never reaches the user.
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context context() {
        return this;
    }
}
