/*
 * Connects QuestionDetailActivity's header, scroll view, question text and answer container fields
 * to their layout views, and releases them again. bind looks up each id in source and casts it to
 * the field's declared type; the quoted field name is only the label ButterKnife uses in its error
 * if that view is missing or of the wrong type. unbind drops every reference that bind set, so the
 * activity no longer holds its views. bind has to run after the layout is inflated, because every
 * lookup is required.
 */
package com.prinero.xiaofang.phone.view.qa.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;

public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without this id stops binding
    // here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.top_title_left, "field 'top_title_left'");
    target.top_title_left = finder.castView(view, R.id.top_title_left, "field 'top_title_left'");
    view = finder.findRequiredView(source, R.id.top_title_right, "field 'top_title_right'");
    target.top_title_right = finder.castView(view, R.id.top_title_right, "field 'top_title_right'");
    view = finder.findRequiredView(source, R.id.top_title_text, "field 'top_title_text'");
    target.top_title_text = finder.castView(view, R.id.top_title_text, "field 'top_title_text'");
    // The qa_scroll view lands in the field named refreshScrollView; the label names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.qa_scroll, "field 'refreshScrollView'");
    target.refreshScrollView = finder.castView(view, R.id.qa_scroll, "field 'refreshScrollView'");
    view = finder.findRequiredView(source, R.id.qa_content_ll, "field 'qa_content_ll'");
    target.qa_content_ll = finder.castView(view, R.id.qa_content_ll, "field 'qa_content_ll'");
    view = finder.findRequiredView(source, R.id.qa_content_tv, "field 'qa_content_tv'");
    target.qa_content_tv = finder.castView(view, R.id.qa_content_tv, "field 'qa_content_tv'");
    view = finder.findRequiredView(source, R.id.qa_title_tv, "field 'qa_title_tv'");
    target.qa_title_tv = finder.castView(view, R.id.qa_title_tv, "field 'qa_title_tv'");
    view = finder.findRequiredView(source, R.id.qa_user_tv, "field 'qa_user_tv'");
    target.qa_user_tv = finder.castView(view, R.id.qa_user_tv, "field 'qa_user_tv'");
    view = finder.findRequiredView(source, R.id.qa_count_tv, "field 'qa_count_tv'");
    target.qa_count_tv = finder.castView(view, R.id.qa_count_tv, "field 'qa_count_tv'");
    view = finder.findRequiredView(source, R.id.qa_time_tv, "field 'qa_time_tv'");
    target.qa_time_tv = finder.castView(view, R.id.qa_time_tv, "field 'qa_time_tv'");
    view = finder.findRequiredView(source, R.id.qa_answer_ll, "field 'qa_answer_ll'");
    target.qa_answer_ll = finder.castView(view, R.id.qa_answer_ll, "field 'qa_answer_ll'");
  }

  /**
   * Clears the same eleven fields bind assigns; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.top_title_left = null;
    target.top_title_right = null;
    target.top_title_text = null;
    target.refreshScrollView = null;
    target.qa_content_ll = null;
    target.qa_content_tv = null;
    target.qa_title_tv = null;
    target.qa_user_tv = null;
    target.qa_count_tv = null;
    target.qa_time_tv = null;
    target.qa_answer_ll = null;
  }
}
