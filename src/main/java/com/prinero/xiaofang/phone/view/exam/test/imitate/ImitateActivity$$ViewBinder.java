/*
 * Binds the views of an ImitateActivity to its fields by resource id with ButterKnife. bind looks
 * up each required view in the source and casts it to the field's type. unbind clears the same
 * five fields so the activity no longer holds its views.
 */
package com.prinero.xiaofang.phone.view.exam.test.imitate;

import android.view.View;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;

public class ImitateActivity$$ViewBinder<T extends com.prinero.xiaofang.phone.view.exam.test.imitate.ImitateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, so the layout must contain
    // all five ids. The string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.top_title_left, "field 'top_title_left'");
    target.top_title_left = finder.castView(view, R.id.top_title_left, "field 'top_title_left'");
    view = finder.findRequiredView(source, R.id.top_title_text, "field 'top_title_text'");
    target.top_title_text = finder.castView(view, R.id.top_title_text, "field 'top_title_text'");
    view = finder.findRequiredView(source, R.id.top_title_right, "field 'top_title_right'");
    target.top_title_right = finder.castView(view, R.id.top_title_right, "field 'top_title_right'");
    view = finder.findRequiredView(source, R.id.x_list_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.x_list_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.exam_action_imitate_tv, "field 'exam_action_imitate_tv'");
    target.exam_action_imitate_tv = finder.castView(view, R.id.exam_action_imitate_tv, "field 'exam_action_imitate_tv'");
  }

  @Override public void unbind(T target) {
    target.top_title_left = null;
    target.top_title_text = null;
    target.top_title_right = null;
    target.mListView = null;
    target.exam_action_imitate_tv = null;
  }
}
