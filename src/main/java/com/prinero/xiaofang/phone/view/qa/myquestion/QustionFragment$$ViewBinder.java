/*
 * Binds the view with id qa_list_lv from the given source into the fragment's mListView field, and
 * sets that field back to null on unbind.
 */
package com.prinero.xiaofang.phone.view.qa.myquestion;

import android.view.View;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.widget.xlistview.XListView;

public class QustionFragment$$ViewBinder<T extends QustionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fails with the quoted field name in its message when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.qa_list_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.qa_list_lv, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
