/*
 * A ButterKnife binder for AboutActivity. bind looks up five views by id in the given source and
 * assigns each one, cast to its field's type, to the activity's package-visible fields. unbind
 * sets the same five fields back to null. bind has to run after the layout is set, because every
 * lookup is required.
 */
package com.prinero.xiaofang.phone.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;

public class AboutActivity$$ViewBinder<T extends com.prinero.xiaofang.phone.view.setting.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.top_title_left, "field 'topTitleLeft'");
    target.topTitleLeft = finder.castView(view, R.id.top_title_left, "field 'topTitleLeft'");
    view = finder.findRequiredView(source, R.id.top_title_right, "field 'topTitleRight'");
    target.topTitleRight = finder.castView(view, R.id.top_title_right, "field 'topTitleRight'");
    view = finder.findRequiredView(source, R.id.top_title_text, "field 'topTitleText'");
    target.topTitleText = finder.castView(view, R.id.top_title_text, "field 'topTitleText'");
    view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
    view = finder.findRequiredView(source, R.id.about_us_two, "field 'aboutUsTwo'");
    target.aboutUsTwo = finder.castView(view, R.id.about_us_two, "field 'aboutUsTwo'");
  }

  @Override public void unbind(T target) {
    target.topTitleLeft = null;
    target.topTitleRight = null;
    target.topTitleText = null;
    target.appVersion = null;
    target.aboutUsTwo = null;
  }
}
