/*
 * Fills the view fields of a HomeFragment from its inflated layout and clears them again.
 * ButterKnife calls bind with a finder and a source root. Each field is looked up by its layout id
 * as a required view, cast to the field's declared type and assigned. unbind then sets the same
 * thirteen fields back to null so the fragment stops holding the old views. bind has to run before
 * the fragment reads any of these fields.
 */
package com.prinero.xiaofang.phone.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.widget.banner.Banner;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when the id is absent from the source, so a layout missing any of these ids stops binding at
    // that field.
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text, "field 'top_title_text'");
    // castView takes its target type from the assigned field, so top_title_text receives a
    // TextView. The description names the field again if the cast does not fit.
    target.top_title_text = finder.castView(view, R.id.top_title_text, "field 'top_title_text'");
    view = finder.findRequiredView(source, R.id.qa_scroll, "field 'qa_scroll'");
    target.qa_scroll = finder.castView(view, R.id.qa_scroll, "field 'qa_scroll'");
    view = finder.findRequiredView(source, R.id.home_message_ll, "field 'home_message_ll'");
    target.home_message_ll = finder.castView(view, R.id.home_message_ll, "field 'home_message_ll'");
    view = finder.findRequiredView(source, R.id.home_course_ll, "field 'home_course_ll'");
    target.home_course_ll = finder.castView(view, R.id.home_course_ll, "field 'home_course_ll'");
    view = finder.findRequiredView(source, R.id.home_course_content_ll, "field 'home_course_content_ll'");
    target.home_course_content_ll = finder.castView(view, R.id.home_course_content_ll, "field 'home_course_content_ll'");
    view = finder.findRequiredView(source, R.id.home_dayexam_content_ll, "field 'home_dayexam_content_ll'");
    target.home_dayexam_content_ll = finder.castView(view, R.id.home_dayexam_content_ll, "field 'home_dayexam_content_ll'");
    view = finder.findRequiredView(source, R.id.home_message_content_ll, "field 'home_message_content_ll'");
    target.home_message_content_ll = finder.castView(view, R.id.home_message_content_ll, "field 'home_message_content_ll'");
    view = finder.findRequiredView(source, R.id.home_coutdown_tv, "field 'home_coutdown_tv'");
    target.home_coutdown_tv = finder.castView(view, R.id.home_coutdown_tv, "field 'home_coutdown_tv'");
    view = finder.findRequiredView(source, R.id.home_dayexam_title_tv, "field 'home_dayexam_title_tv'");
    target.home_dayexam_title_tv = finder.castView(view, R.id.home_dayexam_title_tv, "field 'home_dayexam_title_tv'");
    view = finder.findRequiredView(source, R.id.home_dayexam_count_tv, "field 'home_dayexam_count_tv'");
    target.home_dayexam_count_tv = finder.castView(view, R.id.home_dayexam_count_tv, "field 'home_dayexam_count_tv'");
    view = finder.findRequiredView(source, R.id.home_dayexam_start_tv, "field 'home_dayexam_start_tv'");
    target.home_dayexam_start_tv = finder.castView(view, R.id.home_dayexam_start_tv, "field 'home_dayexam_start_tv'");
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    // status_bar_fix is declared as plain View, so the found view is assigned without a cast.
    target.status_bar_fix = view;
    // The layout id banner goes to the differently named field bannerView, and the description
    // carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here in the same order. A field added to bind without a
    // matching line here would keep its view after unbinding.
    target.top_title_text = null;
    target.qa_scroll = null;
    target.home_message_ll = null;
    target.home_course_ll = null;
    target.home_course_content_ll = null;
    target.home_dayexam_content_ll = null;
    target.home_message_content_ll = null;
    target.home_coutdown_tv = null;
    target.home_dayexam_title_tv = null;
    target.home_dayexam_count_tv = null;
    target.home_dayexam_start_tv = null;
    target.status_bar_fix = null;
    target.bannerView = null;
  }
}
