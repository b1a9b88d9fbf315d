/*
 * Base for the question form's pick screens; each subclass supplies the request name, the bean
 * type, the result extra key, the title and a row label. initData builds an anonymous presenter
 * that sends mWhat to the qaSelect call, together with the year, classid and courseid extras,
 * using empty strings for any that are absent. setData parses the reply body as a list of the bean
 * type, and setAdapter shows one label per bean. A tapped row's bean goes back under the result
 * extra with RESULT_OK, and the screen finishes.
 */
package com.prinero.xiaofang.phone.view.qa.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;
import com.yunqing.model.mvp.BasePersenter;
import com.yunqing.model.mvp.MvpView;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A choice of the question form: the list the server gives for this screen's extras; a tap
 * returns the chosen bean under resultExtra with RESULT_OK.
 */
public abstract class QaPickActivity<T extends Serializable> extends BaseActivity implements MvpView, AdapterView.OnItemClickListener {

    private final String mWhat;
    private final Class<T> mType;
    private final String mResultExtra;
    private final String mTitle;
    private ListView mListView;
    /**
     * Replaced by setAdapter; its order matches the label rows, so a row's position picks its
     * bean.
     */
    private List<T> mList = new ArrayList<>();

    protected QaPickActivity(String what, Class<T> type, String resultExtra, String title) {
        mWhat = what;
        mType = type;
        mResultExtra = resultExtra;
        mTitle = title;
    }

    /** The label of a row. */
    protected abstract String label(T bean);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initView();
        initData();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.top_title_text)).setText(mTitle);
        mListView = (ListView) findViewById(R.id.list_lv);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        BasePersenter<MvpView> persenter = new BasePersenter<MvpView>() {
            @Override
            public void getData() {
                ParamsUtils.getInstance(context());
                Bundle extras = getIntent().getExtras();
                // Missing extras become empty strings, so one call serves every subclass whichever
                // extras it was started with.
                apiModel.getData(ApiClient.getClient().qaSelect(mWhat, ParamsUtils.qaSelect(extras.getString("year", ""),
                        extras.getString("classid", ""), extras.getString("courseid", ""))));
            }

            @Override
            public void setData(String data) {
                try {
                    // The reply is parsed as a BaseBean and only its body is used, as a JSON array
                    // of mType; any parse error shows 加载失败 and leaves the list as it was.
                    setAdapter(JSON.parseArray(JSON.parseObject(data, BaseBean.class).getBody(), mType));
                } catch (Exception e) {
                    showError("加载失败");
                }
            }
        };
        persenter.attachView(this);
        persenter.getData();
    }

    public void setAdapter(List<T> list) {
        mList = list;
        List<String> labels = new ArrayList<>();
        for (T bean : list) labels.add(label(bean));
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // putExtra needs a Serializable value, which the bound T extends Serializable guarantees.
        setResult(RESULT_OK, new Intent().putExtra(mResultExtra, mList.get(position)));
        finish();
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context context() {
        return this;
    }
}
