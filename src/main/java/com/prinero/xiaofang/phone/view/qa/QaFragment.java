/*
 * Hosts two child fragments, my questions and essence questions, in two containers that both stay
 * added and are switched only by visibility. initView wires the three labels to onClick. initData
 * adds the children once and starts on the mine side. select shows one container, hides the other
 * and dims the unselected label, and the ask label opens QuestionAddActivity.
 */
package com.prinero.xiaofang.phone.view.qa;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragment;
import com.prinero.xiaofang.phone.view.qa.add.QuestionAddActivity;
import com.prinero.xiaofang.phone.view.qa.essence.EssenceFragment;
import com.prinero.xiaofang.phone.view.qa.myquestion.QustionFragment;

/**
 * 问答: my questions and the essence ones, switched by their labels; 提问 asks a new one.
 */
public class QaFragment extends BaseFragment {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.qa_home, container, false);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void initView() {
        mRootView.findViewById(R.id.qa_mine_tv).setOnClickListener(this);
        mRootView.findViewById(R.id.qa_essence_tv).setOnClickListener(this);
        mRootView.findViewById(R.id.qa_ask_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The child fragment manager keeps its fragments when this view is rebuilt, so the
        // children are added only when none sits in qa_mine_fl yet; adding them again would stack
        // duplicates.
        if (getChildFragmentManager().findFragmentById(R.id.qa_mine_fl) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.qa_mine_fl, new QustionFragment())
                    .add(R.id.qa_essence_fl, new EssenceFragment())
                    .commit();
        }
        select(true);
    }

    private void select(boolean mine) {
        // Example: select(false) hides qa_mine_fl, shows qa_essence_fl, and sets the alpha to 0.6
        // for the mine label and 1 for the essence label.
        mRootView.findViewById(R.id.qa_mine_fl).setVisibility(mine ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.qa_essence_fl).setVisibility(mine ? View.GONE : View.VISIBLE);
        ((TextView) mRootView.findViewById(R.id.qa_mine_tv)).setAlpha(mine ? 1f : 0.6f);
        ((TextView) mRootView.findViewById(R.id.qa_essence_tv)).setAlpha(mine ? 0.6f : 1f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qa_mine_tv:
                select(true);
                break;
            case R.id.qa_essence_tv:
                select(false);
                break;
            case R.id.qa_ask_tv:
                startActivity(new Intent(getActivity(), QuestionAddActivity.class));
                break;
        }
    }
}
