/*
 * Turns a list of questions into rows showing the title, content, reply count and reply time, with
 * a background chosen by the essence flag. The list is taken by reference through setList, so a
 * caller that appends to its own list and calls notifyDataSetChanged gets the new rows shown.
 * Tapping a row's title area opens the question detail screen for that row's question.
 */
package com.prinero.xiaofang.phone.view.qa.myquestion;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.view.qa.detail.QuestionDetailActivity;
import com.yunqing.core.util.DateUtil;
import com.yunqing.core.util.StringUtil;
import com.yunqing.model.bean.qa.MyQuestion;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller rather than copied; it is null until setList runs, so getCount needs
     * setList to be called first.
     */
    private ArrayList<MyQuestion> mlist;

    public QuestionAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<MyQuestion> list) {
        mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    /**
     * Returns the position rather than the question, as getItemId does too; callers look questions
     * up in their own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Row views are recycled: a new row looks up its child views once and stores them in its
        // tag, and a reused row reads them back.
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = LayoutInflater.from(context).inflate(R.layout.qa_question_item, null);
            viewHolder.rootLayout = converView.findViewById(R.id.qa_root_ll);
            viewHolder.qaTitlell = (LinearLayout) converView.findViewById(R.id.qa_title_ll);
            viewHolder.qaCountTv = (TextView) converView.findViewById(R.id.qa_count_tv);
            viewHolder.qaTitleTv = (TextView) converView.findViewById(R.id.qa_title_tv);
            viewHolder.qaContentTv = (TextView) converView.findViewById(R.id.qa_content_tv);
            viewHolder.qaTimeTv = (TextView) converView.findViewById(R.id.qa_time_tv);

            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }
        final MyQuestion question = mlist.get(position);
        viewHolder.qaTitleTv.setText(question.getFaqTitle());
        viewHolder.qaContentTv.setText(question.getFaqContent());
        viewHolder.qaCountTv.setText("回复次数 " + StringUtil.covetNum(question.getAnswerNum()));
        viewHolder.qaTimeTv.setText("回复时间 " + DateUtil.getTime(question.getUpdateDate()));
        // Both branches set a background, so a recycled row never keeps the background of its
        // previous question.
        if (question.getIsEssence() == 1)
            viewHolder.rootLayout.setBackgroundResource(R.mipmap.qa_jinghua_bg);
        else
            viewHolder.rootLayout.setBackgroundResource(R.mipmap.qa_nomarl_bg);

        // The listener is replaced on every bind, so it holds the question at the current position
        // and not the one the recycled row showed before.
        viewHolder.qaTitlell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same extras as the fragments' item click handlers.
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("isMyQuestion", true);
                intent.putExtra("qaBean", question);
                intent.putExtra("coursewareId", "" + question.getCoursewareId());
                intent.putExtra("questionAnswerId", "" + question.getId());
                context.startActivity(intent);

            }
        });

        return converView;
    }

    /**
     * Holds one row's child views so that getView can skip findViewById when a row is reused.
     */
    class ViewHolder {
        View rootLayout;
        LinearLayout qaTitlell;
        TextView qaCountTv;
        TextView qaTitleTv;
        TextView qaContentTv;
        TextView qaTimeTv;
    }
}
