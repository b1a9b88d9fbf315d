/*
 * Lists the question bank's courses for the chosen year. On a tap it stores the picked course as
 * JSON in shared preferences before starting the next screen. The course list is fetched
 * asynchronously with Retrofit in initData. The names go to a simple ArrayAdapter while mList
 * keeps the beans in the same order, so a row position indexes both. When the launch intent's
 * examType is "2", the tap opens ImitateActivity with no extras. Otherwise it opens ExamActivity
 * with typeId "4" and a chapter-practice rule.
 */
package com.prinero.xiaofang.phone.view.exam.test.ecourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;
import com.prinero.xiaofang.phone.view.exam.ExamActivity;
import com.prinero.xiaofang.phone.view.exam.test.imitate.ImitateActivity;
import com.yunqing.model.bean.exam.ExamCourseBean;
import com.yunqing.model.bean.exam.ExamRuleInfo;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.remote.ApiClient;
import com.yunqing.model.remote.ParamsUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择课程: the question bank's courses. The pick is saved, then opens the course's chapter
 * practice, or its mock exams when examType is "2".
 */
public class SelectCourseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Replaced wholesale by the parsed response, so its indexes match the adapter's row positions.
     */
    private List<ExamCourseBean> mList = new ArrayList<>();
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initView();
        initData();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.top_title_text)).setText("选择课程");
        mListView = (ListView) findViewById(R.id.list_lv);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // ParamsUtils is initialised with this context before getMyYear builds the request
        // parameters.
        ParamsUtils.getInstance(this);
        ApiClient.getClient().examCourses(ParamsUtils.getMyYear("")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A body that fails to parse leaves the list as it was and shows nothing. Network
                // failures are likewise ignored.
                try {
                    mList = JSON.parseArray(JSON.parseObject(response.body(), BaseBean.class).getBody(), ExamCourseBean.class);
                } catch (Exception e) {
                    return;
                }
                List<String> names = new ArrayList<>();
                for (ExamCourseBean course : mList) names.add(course.courseName);
                mListView.setAdapter(new ArrayAdapter<>(SelectCourseActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExamCourseBean course = mList.get(position);
        SharedPrefHelper.getInstance(this).setCourseDetailJson(JSON.toJSONString(course));
        Intent intent;
        if ("2".equals(getIntent().getStringExtra("examType"))) {
            intent = new Intent(this, ImitateActivity.class);
        } else {
            // The rule is serialised to JSON for the intent, and typeId "4" is set both inside it
            // and as its own extra.
            ExamRuleInfo rule = new ExamRuleInfo();
            rule.typeId = "4";
            rule.courseId = course.courseId;
            rule.title = course.courseName + " 章节练习";
            intent = new Intent(this, ExamActivity.class);
            intent.putExtra("typeId", "4");
            intent.putExtra("examRule", JSON.toJSONString(rule));
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }
}
