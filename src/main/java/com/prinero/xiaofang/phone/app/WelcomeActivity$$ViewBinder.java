/*
 * Binds WelcomeActivity's three view fields to their layout views by id and clears them on unbind.
 * bind looks up each view with findRequiredView, whose description string names the field in any
 * error, and then casts it to the field's type. unbind sets the same three fields back to null.
 */
package com.prinero.xiaofang.phone.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_welcome, "field 'img_welcome'");
    target.img_welcome = finder.castView(view, R.id.img_welcome, "field 'img_welcome'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.welcome, "field 'welcome'");
    target.welcome = finder.castView(view, R.id.welcome, "field 'welcome'");
  }

  @Override
  public void unbind(T target) {
    target.img_welcome = null;
    target.tvTime = null;
    target.welcome = null;
  }
}
