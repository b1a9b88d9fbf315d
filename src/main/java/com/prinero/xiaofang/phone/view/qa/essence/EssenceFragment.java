/*
 * Shows a paged list of essence questions fetched by an EssencePersenter, which calls back into
 * this fragment through the QuestionView methods. initData starts over at page 1 with a fresh list
 * and adapter. Each page the presenter delivers reaches setAdapter, which appends it to mList and
 * then either installs the adapter or notifies it. Pull to refresh, the error button and a QaEvent
 * all restart at page 1, while load more advances the presenter's page until it reaches totalPage.
 * The EventBus registration and ButterKnife binding made in onCreateView are undone in
 * onDestroyView.
 */
package com.prinero.xiaofang.phone.view.qa.essence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragment;
import com.prinero.xiaofang.phone.event.EventBusApp;
import com.prinero.xiaofang.phone.utils.NetworkUtil;
import com.prinero.xiaofang.phone.view.qa.detail.QuestionDetailActivity;
import com.prinero.xiaofang.phone.view.qa.myquestion.QuestionAdapter;
import com.prinero.xiaofang.phone.view.qa.myquestion.QuestionView;
import com.prinero.xiaofang.phone.widget.EmptyViewLayout;
import com.prinero.xiaofang.phone.widget.xlistview.XListView;
import com.yunqing.core.util.DateUtil;
import com.yunqing.model.bean.qa.MyQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 精华问题 */
public class EssenceFragment extends BaseFragment implements QuestionView, XListView.IXListViewListener {
    @Bind(R.id.qa_list_lv)
    XListView mListView;
    private EmptyViewLayout mEmptyLayout;
    /**
     * Holds every row loaded since the last reset; the adapter is given this same list, so
     * appending here changes what it shows.
     */
    private List<MyQuestion> mList;
    private QuestionAdapter mAdapter;
    private EssencePersenter mPersenter;
    /**
     * Kept across view recreation, so a later onCreateView reuses the inflated layout instead of
     * inflating it again.
     */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mRootView)
            mRootView = inflater.inflate(R.layout.qa_fragment, container, false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, mRootView);
        // A reused root may still be attached to its previous container, and Android refuses to
        // add a view that already has a parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Both run on every view creation, so each time a new presenter is attached and the list
        // reloads from page 1.
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void initView() {
        mEmptyLayout = new EmptyViewLayout(getActivity(), mListView);
        mEmptyLayout.setEmptyButtonClickListener(mEmptyClickListener);
        mEmptyLayout.setErrorButtonClickListener(mErrorClickListener);
        // The presenter must be attached before initData runs, because its getData reads the
        // context through the attached view.
        mPersenter = new EssencePersenter();
        mPersenter.attachView(this);
        // Load more starts enabled; setAdapter and onLoadMore switch it off at the end of the
        // data, and onRefresh switches it back on.
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of mList, hence position - 1. The header, the row
                // after the last question, and the old rows still shown while a reload has emptied
                // mList are ignored.
                if (position < 1 || position > mList.size()) {
                    return;
                }

                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("isMyQuestion", true);
                intent.putExtra("qaBean", (Serializable) mList.get(position - 1));
                intent.putExtra("coursewareId", "" + mList.get(position - 1).getCoursewareId());
                intent.putExtra("questionAnswerId", "" + mList.get(position - 1).getId());
                startActivity(intent);


            }
        });
    }

    @Override
    public void initData() {
        // A new list and a new adapter make the next page-1 result replace the shown rows instead
        // of adding to the old ones.
        mList = new ArrayList<>();
        mAdapter = new QuestionAdapter(getActivity());
        mPersenter.currentPage = 1;
        getData();
    }

    private void getData() {
        // When offline with rows already loaded, nothing changes and the old rows stay; when
        // offline with no rows, the network error view is shown.
        if (NetworkUtil.isNetworkAvailable(getActivity()))
            mPersenter.getData();
        else if (mList == null || mList.isEmpty())
            mEmptyLayout.showNetErrorView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void setAdapter(List<MyQuestion> datas) {
        // For example, page 1 with 10 questions fills mList to 10 and installs the adapter, and
        // page 2 with 10 more raises it to 20 and only notifies. An empty page 1 shows the empty
        // view, and an empty later page ends load more with a footer note.
        if (datas != null && !datas.isEmpty()) {
            mList.addAll(datas);
            // The cast holds because initData always creates mList as an ArrayList.
            mAdapter.setList((ArrayList<MyQuestion>) mList);
            if (mPersenter.currentPage == 1) {
                mEmptyLayout.showContentView();
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (mPersenter.currentPage == 1) {
            mEmptyLayout.showEmpty();
        } else {
            mListView.setPullLoadEnable(false);
            mListView.setFootWords("没有数据了");
        }
        // Both stop calls run on every outcome, so neither a refresh nor a load more is left in
        // progress.
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    @Override
    public void showLoading() {
        mEmptyLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Hiding the loading state means showing the list content again.
        mEmptyLayout.showContentView();
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        mEmptyLayout.showError();
    }

    @Override
    public Context context() {
        return getActivity();
    }

    private View.OnClickListener mEmptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    private View.OnClickListener mErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry starts again from page 1 instead of repeating only the failed page.
            initData();
        }
    };

    /**
     * With no thread mode given, EventBus delivers the event on the thread that posted it; a
     * QaEvent reloads the list from page 1.
     */
    @Subscribe
    public void onEventAsync(EventBusApp.QaEvent event) {
        initData();
    }

    @Override
    public void onRefresh() {
        // Re-enables load more, which an earlier end of data may have switched off.
        mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(DateUtil.getCurrentTime());
        initData();
    }

    @Override
    public void onLoadMore() {
        // For example, 25 questions give totalPage 3, so once currentPage is 3 no request is made
        // and the footer reports the end.
        if (mPersenter.currentPage >= mPersenter.totalPage) {
            mListView.setPullLoadEnable(false);
            mListView.stopLoadMore();
            mListView.setFootWords("没有数据了");
        } else if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            // Offline, the page stays and the footer can be tapped again.
            mListView.stopLoadMore();
        } else {
            // The page is advanced before the request, so the presenter asks for the next page.
            mPersenter.setCurrentPage();
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the presenter attachment, the binding and the EventBus registration from
        // onCreateView, so a later onCreateView can register again.
        mPersenter.detachView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
