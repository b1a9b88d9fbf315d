/*
 * Footer for a scroll view that switches between a tappable text prompt and a progress bar. The
 * layout is inflated into the footer itself, and a tap on the text moves it to loading and asks
 * the registered listener to load more. setState swaps visibility and text only when the state
 * actually changes. Taps are ignored while loading or when there is no more data, so the caller
 * must set the state back to normal or no-more once a load finishes.
 */
package com.prinero.xiaofang.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;

/**
 * ScrollView底部视图
 *
 */
public class ScrollViewFooter extends RelativeLayout {

	/**
	 * 普通状态，提示点击加载更多
	 */
	public static final int STATE_NORMAL = 0;
	/**
	 * 加载状态，显示进度条
	 */
	public static final int STATE_LOADING = 1;
	/**
	 * 无更多状态，显示无更多数据
	 */
	public static final int STATE_NOMORE = 2;
	/**
	 * 当前状态
	 */
	private int currentState = -1;
	
	private TextView textView;
	private ProgressBar progressBar;

	/** 加载更多接口 */
	private RefreshScrollView.OnRefreshScrollViewListener onRefreshScrollViewListener;

	public ScrollViewFooter(Context context) {
		super(context);
		// In the layout editor nothing is inflated, so only the bare RelativeLayout is drawn.
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public ScrollViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public ScrollViewFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			initView(context);
		}
	}

	/**
	 * 初始化视图
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.scrollview_footer, this, true);
		textView = (TextView) view.findViewById(R.id.scrollview_footer_tv);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The initial state is -1, so a tap before any setState call also starts a load.
				// It does so with whatever text the inflated layout shows.
				if (currentState != STATE_LOADING
						&& currentState != STATE_NOMORE) {
					// The state is set to loading before the listener runs, so a second tap during
					// the callback is already ignored.
					setState(STATE_LOADING);
					if (onRefreshScrollViewListener != null) {
						onRefreshScrollViewListener.onLoadMore();
					}
				}
			}
		});
		progressBar = (ProgressBar) view.findViewById(R.id.scrollview_footer_pb);
	}

	/**
	 * 设置回调接口
	 * 
	 * @param onRefreshScrollViewListener
	 */
	public void setOnRefreshScrollViewListener(
			RefreshScrollView.OnRefreshScrollViewListener onRefreshScrollViewListener) {
		this.onRefreshScrollViewListener = onRefreshScrollViewListener;
	}

	/**
	 * 根据当前状态，更新View
	 * 
	 * @param state
	 *            刷新状态
	 */
	public void setState(int state) {
		// Repeated calls with the same state do nothing. An unknown value such as 5 matches no
		// case and changes no view, but it is still stored. A later tap then triggers loading,
		// because 5 is neither loading nor no-more.
		if (currentState != state) {
			switch (state) {
			case STATE_NORMAL:
				textView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				textView.setText("点击加载更多");
				break;
			case STATE_LOADING:
				textView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				break;
			case STATE_NOMORE:
				textView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				textView.setText("无更多数据");
				break;
			}
			currentState = state;
		}
	}
}
