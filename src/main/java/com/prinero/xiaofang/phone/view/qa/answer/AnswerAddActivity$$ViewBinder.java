/*
 * Connects the eleven annotated view fields of AnswerAddActivity to the views in its inflated
 * layout and clears them again on unbind. bind looks each view up by resource id and casts it to
 * the field's type, using the field name in the error text when a view is missing or has the wrong
 * type. It must run after the layout is set, as the activity calls ButterKnife.bind right after
 * setContentView. Any view field added to the activity needs matching lines in both bind and
 * unbind.
 */
package com.prinero.xiaofang.phone.view.qa.answer;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;

public class AnswerAddActivity$$ViewBinder<T extends com.prinero.xiaofang.phone.view.qa.answer.AnswerAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_left, "field 'top_title_left'");
    target.top_title_left = (ImageView) finder.castView(view, R.id.top_title_left, "field 'top_title_left'");
    view = finder.findRequiredView(source, R.id.top_title_text, "field 'top_title_text'");
    target.top_title_text = (TextView) finder.castView(view, R.id.top_title_text, "field 'top_title_text'");
    view = finder.findRequiredView(source, R.id.top_title_right, "field 'top_title_right'");
    target.top_title_right = (TextView) finder.castView(view, R.id.top_title_right, "field 'top_title_right'");
    view = finder.findRequiredView(source, R.id.ll_top_right, "field 'll_top_right'");
    target.ll_top_right = (LinearLayout) finder.castView(view, R.id.ll_top_right, "field 'll_top_right'");
    view = finder.findRequiredView(source, R.id.iv_right_pop, "field 'iv_right_pop'");
    target.iv_right_pop = (ImageView) finder.castView(view, R.id.iv_right_pop, "field 'iv_right_pop'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.qa_add_content_et, "field 'qa_add_content_et'");
    target.qa_add_content_et = (EditText) finder.castView(view, R.id.qa_add_content_et, "field 'qa_add_content_et'");
    view = finder.findRequiredView(source, R.id.qa_add_content_count_tv, "field 'qa_add_content_count_tv'");
    target.qa_add_content_count_tv = (TextView) finder.castView(view, R.id.qa_add_content_count_tv, "field 'qa_add_content_count_tv'");
    view = finder.findRequiredView(source, R.id.qa_add_iv, "field 'qa_add_iv'");
    target.qa_add_iv = (ImageView) finder.castView(view, R.id.qa_add_iv, "field 'qa_add_iv'");
    view = finder.findRequiredView(source, R.id.qa_add_submit_tv, "field 'qa_add_submit_tv'");
    target.qa_add_submit_tv = (TextView) finder.castView(view, R.id.qa_add_submit_tv, "field 'qa_add_submit_tv'");
    view = finder.findRequiredView(source, R.id.qa_grid_lv, "field 'qa_grid_lv'");
    target.qa_grid_lv = (GridView) finder.castView(view, R.id.qa_grid_lv, "field 'qa_grid_lv'");
  }

  @Override
  public void unbind(T target) {
    target.top_title_left = null;
    target.top_title_text = null;
    target.top_title_right = null;
    target.ll_top_right = null;
    target.iv_right_pop = null;
    target.tv_right = null;
    target.qa_add_content_et = null;
    target.qa_add_content_count_tv = null;
    target.qa_add_iv = null;
    target.qa_add_submit_tv = null;
    target.qa_grid_lv = null;
  }
}
