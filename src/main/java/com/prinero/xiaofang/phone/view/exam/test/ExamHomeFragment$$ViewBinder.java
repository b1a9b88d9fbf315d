/*
 * Connects ExamHomeFragment's annotated view fields to the views of its inflated layout, and
 * releases them again. ButterKnife.bind in the fragment's onCreateView leads to bind, which looks
 * up each resource id in the root view and stores the view in the matching package-private field.
 * ButterKnife.unbind in onDestroyView leads to unbind, which clears those same fields. Both
 * methods must stay in step with the @Bind fields: a new field needs one lookup in bind and one
 * null assignment in unbind.
 */
package com.prinero.xiaofang.phone.view.exam.test;

import android.view.View;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;

public class ExamHomeFragment$$ViewBinder<T extends ExamHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the fragment's root view. Each id is resolved with findRequiredView, which throws an
   * exception naming the quoted field if the layout lacks that id. A layout that drops any of
   * these views therefore makes binding fail rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text, "field 'top_title_text'");
    // castView converts the found View to the field's declared type, here TextView, and uses the
    // same description in its error if the view has another type.
    target.top_title_text = finder.castView(view, R.id.top_title_text, "field 'top_title_text'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'content_ll'");
    target.content_ll = finder.castView(view, R.id.content_ll, "field 'content_ll'");
    view = finder.findRequiredView(source, R.id.exam_home_zhangjie_ll, "field 'exam_home_zhangjie_ll'");
    target.exam_home_zhangjie_ll = finder.castView(view, R.id.exam_home_zhangjie_ll, "field 'exam_home_zhangjie_ll'");
    view = finder.findRequiredView(source, R.id.exam_home_moni_ll, "field 'exam_home_moni_ll'");
    target.exam_home_moni_ll = finder.castView(view, R.id.exam_home_moni_ll, "field 'exam_home_moni_ll'");
    view = finder.findRequiredView(source, R.id.exam_home_error_ll, "field 'exam_home_error_ll'");
    target.exam_home_error_ll = finder.castView(view, R.id.exam_home_error_ll, "field 'exam_home_error_ll'");
    view = finder.findRequiredView(source, R.id.exam_home_finished_tv, "field 'exam_home_finished_tv'");
    target.exam_home_finished_tv = finder.castView(view, R.id.exam_home_finished_tv, "field 'exam_home_finished_tv'");
    view = finder.findRequiredView(source, R.id.exam_home_total_tv, "field 'exam_home_total_tv'");
    target.exam_home_total_tv = finder.castView(view, R.id.exam_home_total_tv, "field 'exam_home_total_tv'");
    view = finder.findRequiredView(source, R.id.exam_home_right_tv, "field 'exam_home_right_tv'");
    target.exam_home_right_tv = finder.castView(view, R.id.exam_home_right_tv, "field 'exam_home_right_tv'");
    view = finder.findRequiredView(source, R.id.exam_home_error_tv, "field 'exam_home_error_tv'");
    target.exam_home_error_tv = finder.castView(view, R.id.exam_home_error_tv, "field 'exam_home_error_tv'");
    view = finder.findRequiredView(source, R.id.exam_home_error_enable_tv, "field 'exam_home_error_enable_tv'");
    target.exam_home_error_enable_tv = finder.castView(view, R.id.exam_home_error_enable_tv, "field 'exam_home_error_enable_tv'");
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    // status_bar_fix is declared as a plain View, so the found view is stored as it is, with no
    // cast.
    target.status_bar_fix = view;
    view = finder.findRequiredView(source, R.id.ll_top_right, "field 'll_top_right'");
    target.ll_top_right = finder.castView(view, R.id.ll_top_right, "field 'll_top_right'");
    view = finder.findRequiredView(source, R.id.iv_right_pop, "field 'iv_right_pop'");
    target.iv_right_pop = finder.castView(view, R.id.iv_right_pop, "field 'iv_right_pop'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.exam_home_enable_ll, "field 'exam_home_enable_ll'");
    target.exam_home_enable_ll = finder.castView(view, R.id.exam_home_enable_ll, "field 'exam_home_enable_ll'");
    view = finder.findRequiredView(source, R.id.exam_home_able_ll, "field 'exam_home_able_ll'");
    target.exam_home_able_ll = finder.castView(view, R.id.exam_home_able_ll, "field 'exam_home_able_ll'");
    view = finder.findRequiredView(source, R.id.exam_home_error_enable_ll, "field 'exam_home_error_enable_ll'");
    target.exam_home_error_enable_ll = finder.castView(view, R.id.exam_home_error_enable_ll, "field 'exam_home_error_enable_ll'");
  }

  /**
   * Sets every field assigned in bind back to null, so the fragment holds no views after its view
   * is destroyed. The root view is kept separately by the fragment, and the next bind refills
   * these fields from it.
   */
  @Override public void unbind(T target) {
    target.top_title_text = null;
    target.content_ll = null;
    target.exam_home_zhangjie_ll = null;
    target.exam_home_moni_ll = null;
    target.exam_home_error_ll = null;
    target.exam_home_finished_tv = null;
    target.exam_home_total_tv = null;
    target.exam_home_right_tv = null;
    target.exam_home_error_tv = null;
    target.exam_home_error_enable_tv = null;
    target.status_bar_fix = null;
    target.ll_top_right = null;
    target.iv_right_pop = null;
    target.tv_right = null;
    target.exam_home_enable_ll = null;
    target.exam_home_able_ll = null;
    target.exam_home_error_enable_ll = null;
  }
}
