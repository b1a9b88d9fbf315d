/*
 * Shows one question with its content images and answers, and lets the user reply to it. onCreate
 * inflates the layout, binds views, registers for events, fills the header from the MyQuestion
 * passed in the intent, then creates the presenter and requests the full detail. The presenter
 * calls back showQuestionDetail, which stores the detail, refreshes the header lines and rebuilds
 * the image and answer views; the reply button only works once that detail is stored. A
 * ReloadQuestion event repeats the request after a short delay, and a successful delete closes the
 * screen and posts an UpdateEvent.
 */
package com.prinero.xiaofang.phone.view.qa.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;
import com.prinero.xiaofang.phone.event.ReloadQuestion;
import com.prinero.xiaofang.phone.event.UpdateEvent;
import com.prinero.xiaofang.phone.utils.NetworkUtil;
import com.prinero.xiaofang.phone.view.qa.answer.AnswerAddActivity;
import com.prinero.xiaofang.phone.view.zb.utils.GlideUtils;
import com.prinero.xiaofang.phone.widget.RefreshScrollView;
import com.yunqing.core.util.DateUtil;
import com.yunqing.core.util.StringUtil;
import com.yunqing.model.bean.qa.MyQuestion;
import com.yunqing.model.bean.qa.QaDetail;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionDetailActivity extends BaseActivity implements QuestionDetailView, RefreshScrollView.OnRefreshScrollViewListener {
	@Bind(R.id.top_title_left)
	ImageView top_title_left;
	@Bind(R.id.top_title_right)
	TextView top_title_right;
	@Bind(R.id.top_title_text)
	TextView top_title_text;
	@Bind(R.id.qa_scroll)
	ScrollView refreshScrollView;
	@Bind(R.id.qa_content_ll)
	LinearLayout qa_content_ll;
	@Bind(R.id.qa_content_tv)
	TextView qa_content_tv;
	@Bind(R.id.qa_title_tv)
	TextView qa_title_tv;
	@Bind(R.id.qa_user_tv)
	TextView qa_user_tv;
	@Bind(R.id.qa_count_tv)
	TextView qa_count_tv;
	@Bind(R.id.qa_time_tv)
	TextView qa_time_tv;
	@Bind(R.id.qa_answer_ll)
	LinearLayout qa_answer_ll;
	public QuestionDetailPersenter questionDetailPersenter;
	/**
	 * Read from the intent extra questionAnswerId and returned by getQuestionId for the
	 * presenter's detail request.
	 */
	public String questionAnswerId;//问题id
	public String coursewareId;//  课件id

	/**
	 * Set only by showQuestionDetail; null until the first load succeeds, which the reply button
	 * checks.
	 */
	private QaDetail questionDetail;
	private MyQuestion myQuestion;
	private List<QaDetail.AnswerListBean.ListBean> questionAnswers;

	/**
	 * Order matters: views must be bound before initView touches them, and initView must read the
	 * intent before initData's request asks for the ids.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qa_detail);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Waits 300 ms before reloading, then goes through getData, so the network check applies to
	 * reloads too.
	 */
	@Subscribe
	public void onEventMainThread(ReloadQuestion reload) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getData();
			}
		}, 300);
	}


	/**
	 * Expects the qaBean extra; without it myQuestion is null and the title calls below throw.
	 */
	@Override
	public void initView() {
		questionAnswerId = getIntent().getStringExtra("questionAnswerId");
		coursewareId = getIntent().getStringExtra("coursewareId");
		myQuestion = (MyQuestion) getIntent().getSerializableExtra("qaBean");

		top_title_left.setImageResource(R.drawable.back);
		top_title_left.setVisibility(View.VISIBLE);
		top_title_text.setText(myQuestion.getFaqTitle());
		top_title_right.setText("回复");
		top_title_right.setVisibility(View.VISIBLE);
		top_title_right.setOnClickListener(this);
		// An essence value of 1 puts a tag drawable to the right of the title text, five pixels
		// away.
		if (myQuestion.getIsEssence() == 1) { //是否精华
			top_title_text.setCompoundDrawablePadding(5);
			top_title_text.setCompoundDrawablesWithIntrinsicBounds(
					null, null,
					getResources().getDrawable(R.mipmap.qa_jinghua_tag),
					null);
		}

		top_title_left.setOnClickListener(this);
		// Fills the title and reply count from the intent bean so the header shows something
		// before the network detail arrives.
		setTitle();
	}

	@Override
	public void initData() {
		questionDetailPersenter = new QuestionDetailPersenter();
		questionDetailPersenter.attachView(this);
		getData();

	}

	/**
	 * With no network the request is skipped and showNetError is called, which does nothing, so
	 * the screen keeps the intent data.
	 */
	private void getData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			showLoading();
			questionDetailPersenter.getData();
		} else {
			showNetError();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_left: //问题列表返回
				finish();
				break;
			case R.id.top_title_right:
				// Reads the loaded detail, so the tap waits until showQuestionDetail has run.
				if (questionDetail == null) break;
				Intent it=new Intent(QuestionDetailActivity.this, AnswerAddActivity.class);
				// Appending an empty string turns the question id into the String extra
				// AnswerAddActivity reads as questionId.
				it.putExtra("questionId",questionDetail.getQuestion().getId()+"");
				startActivity(it);

				break;
		}
	}


	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public String getQuestionId() {
		return questionAnswerId;
	}

	@Override
	public String getCourseWareId() {
		return coursewareId;
	}

	/**
	 * The field must be assigned first, because showQuestionDetailInView and addChildQuestion read
	 * this.questionDetail rather than the parameter.
	 */
	@Override
	public void showQuestionDetail(QaDetail questionDetail) {
		this.questionDetail = questionDetail;
		qa_title_tv.setText(questionDetail.getQuestion().getFaqTitle());
		// Replaces the count that setTitle took from the intent bean with the server's value,
		// formatted by StringUtil.covetNum.
		qa_count_tv.setText("回复次数: " + StringUtil.covetNum(questionDetail.getQuestion().getAnswerNum()));
		qa_time_tv.setText("发布于: " + DateUtil.getTime(questionDetail.getQuestion().getUpdateDate()));
		qa_user_tv.setText("提问者: " + questionDetail.getQuestion().getNickName());
		showQuestionDetailInView();
		// A null or empty answer list hides the answers container and leaves its old children in
		// place.
		if (questionDetail.getAnswerList().getList() != null && questionDetail.getAnswerList().getList().size() > 0) {
			qa_answer_ll.setVisibility(View.VISIBLE);
			addChildQuestion();
		} else {
			qa_answer_ll.setVisibility(View.GONE);
		}
	}

	private void setTitle() {
		qa_title_tv.setText(myQuestion.getFaqTitle());
		qa_count_tv.setText("回复次数: " + myQuestion.getAnswerNum());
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
		showLoadError(message);
	}

	/**
	 * Empty, so load errors from the presenter, including the empty-message ones, produce no
	 * visible feedback.
	 */
	public void showLoadError(String msg) {


	}

	public void showNetError() {


	}

	@Override
	public Context context() {
		return this;
	}

	/**
	 * Example: content text plus three images from an earlier load gives four children, so
	 * removeViews(1, 3) leaves only the text view before the new images are added.
	 */
	public void showQuestionDetailInView() {
		qa_content_tv.setText(questionDetail.getQuestion().getFaqContent());
		// The image views of the load before follow qa_content_tv; a reload replaces them.
		qa_content_ll.removeViews(1, qa_content_ll.getChildCount() - 1);
		if (!StringUtil.isEmpty(questionDetail.getQuestion().getFaqImg())) {
			// faqImg is a comma-separated list of URLs; "a,b" yields two image views, each loaded
			// at fitted width.
			for (String data : questionDetail.getQuestion().getFaqImg().split(",")) {
				View view = LayoutInflater.from(this).inflate(R.layout.app_iv, null);
				ImageView iv = (ImageView) view.findViewById(R.id.iv);
				GlideUtils.loadIntoUseFitWidth(this,data,iv);
				qa_content_ll.addView(view);
			}
		}
	}

	/**
	 * Clears the container first so a reload does not stack a second copy of each answer below the
	 * first.
	 */
	public void addChildQuestion() {
		qa_answer_ll.removeAllViews();
		questionAnswers = questionDetail.getAnswerList().getList();
		for (int i = 0; i < questionAnswers.size(); i++) {
			QaDetail.AnswerListBean.ListBean mbean = questionDetail.getAnswerList().getList().get(i);

			// Each answer gets its own inflated item, so the ids looked up below are found inside
			// that item, not in the activity's layout.
			View view_child_question = LayoutInflater.from(this).inflate(R.layout.qa_detail_item, null);
			TextView qa_tv = (TextView) view_child_question.findViewById(R.id.qa_content_tv);
			TextView qa_user = (TextView) view_child_question.findViewById(R.id.qa_user_hf_tv);
			TextView qa_time = (TextView) view_child_question.findViewById(R.id.qa_time_hf_tv);
			LinearLayout qa_content_detail_ll= (LinearLayout) view_child_question.findViewById(R.id.qa_content_ll);
			qa_tv.setText(mbean.getAnswerContent());
			if (!StringUtil.isEmpty(mbean.getAnswerImg())) {
				// Answer images use the same comma-separated format as the question's but load
				// through GlideUtils.loadImage.
				for (String data : mbean.getAnswerImg().split(",")) {
					View view = LayoutInflater.from(this).inflate(R.layout.app_iv, null);
					ImageView iv= (ImageView) view.findViewById(R.id.iv);
					GlideUtils.loadImage(this,iv,data);
					qa_content_detail_ll.addView(view);
				}
			}
			// A missing nickname leaves only the label, rather than the text null.
			if (mbean.getNickName() != null) {
				qa_user.setText("回答者: " + mbean.getNickName());
			} else {
				qa_user.setText("回答者: ");
			}
			qa_time.setText("发布于: " +  DateUtil.getTime(mbean.getAnswerDate()));


			qa_answer_ll.addView(view_child_question);

		}

	}

	/**
	 * Posts UpdateEvent(false) after finish so other screens listening for it can refresh their
	 * list.
	 */
	@Override
	public void deleteSuccess() {
		Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
		QuestionDetailActivity.this.finish();

		EventBus.getDefault().post(new UpdateEvent(false));
	}

	public void deleteQuestion(String questionId, boolean isHaveZhui) {
		questionDetailPersenter.deleteQuestion(questionId, isHaveZhui);
	}

	@Override
	public void deleteFail() {
		Toast.makeText(this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
	}
}
