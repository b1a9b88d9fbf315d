/*
 * Connects QuestionAddActivity's view fields to the views of its layout and later releases them.
 * bind looks up each id in the source and assigns the cast view to the matching field, and unbind
 * sets the same fields back to null. bind must run after the content view is set, because every
 * lookup is required. The fields must stay non-private so this class, in the same package, can
 * assign them.
 */
package com.prinero.xiaofang.phone.view.qa.add;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;

/**
 * The type parameter lets the same binder serve QuestionAddActivity or any subclass, since only
 * fields declared in QuestionAddActivity are touched.
 */
public class QuestionAddActivity$$ViewBinder<T extends QuestionAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so a
        // layout missing any of these views stops binding at that point rather than leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.top_title_left, "field 'top_title_left'");
        // castView casts to the field's declared type, so an id that points at a view of another
        // kind is reported with the same field name.
        target.top_title_left = finder.castView(view, R.id.top_title_left, "field 'top_title_left'");
        view = finder.findRequiredView(source, R.id.top_title_text, "field 'top_title_text'");
        target.top_title_text = finder.castView(view, R.id.top_title_text, "field 'top_title_text'");
        view = finder.findRequiredView(source, R.id.top_title_right, "field 'top_title_right'");
        target.top_title_right = finder.castView(view, R.id.top_title_right, "field 'top_title_right'");
        view = finder.findRequiredView(source, R.id.ll_top_right, "field 'll_top_right'");
        target.ll_top_right = finder.castView(view, R.id.ll_top_right, "field 'll_top_right'");
        view = finder.findRequiredView(source, R.id.iv_right_pop, "field 'iv_right_pop'");
        target.iv_right_pop = finder.castView(view, R.id.iv_right_pop, "field 'iv_right_pop'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.qa_class_ll, "field 'qa_class_ll'");
        target.qa_class_ll = finder.castView(view, R.id.qa_class_ll, "field 'qa_class_ll'");
        view = finder.findRequiredView(source, R.id.qa_course_ll, "field 'qa_course_ll'");
        target.qa_course_ll = finder.castView(view, R.id.qa_course_ll, "field 'qa_course_ll'");
        view = finder.findRequiredView(source, R.id.qa_chapter_ll, "field 'qa_chapter_ll'");
        target.qa_chapter_ll = finder.castView(view, R.id.qa_chapter_ll, "field 'qa_chapter_ll'");
        view = finder.findRequiredView(source, R.id.qa_class_tv, "field 'qa_class_tv'");
        target.qa_class_tv = finder.castView(view, R.id.qa_class_tv, "field 'qa_class_tv'");
        view = finder.findRequiredView(source, R.id.qa_course_tv, "field 'qa_course_tv'");
        target.qa_course_tv = finder.castView(view, R.id.qa_course_tv, "field 'qa_course_tv'");
        view = finder.findRequiredView(source, R.id.qa_chapter_tv, "field 'qa_chapter_tv'");
        target.qa_chapter_tv = finder.castView(view, R.id.qa_chapter_tv, "field 'qa_chapter_tv'");
        view = finder.findRequiredView(source, R.id.qa_add_title_et, "field 'qa_add_title_et'");
        target.qa_add_title_et = finder.castView(view, R.id.qa_add_title_et, "field 'qa_add_title_et'");
        view = finder.findRequiredView(source, R.id.qa_add_title_count_tv, "field 'qa_add_title_count_tv'");
        target.qa_add_title_count_tv = finder.castView(view, R.id.qa_add_title_count_tv, "field 'qa_add_title_count_tv'");
        view = finder.findRequiredView(source, R.id.qa_add_content_et, "field 'qa_add_content_et'");
        target.qa_add_content_et = finder.castView(view, R.id.qa_add_content_et, "field 'qa_add_content_et'");
        view = finder.findRequiredView(source, R.id.qa_add_content_count_tv, "field 'qa_add_content_count_tv'");
        target.qa_add_content_count_tv = finder.castView(view, R.id.qa_add_content_count_tv, "field 'qa_add_content_count_tv'");
        view = finder.findRequiredView(source, R.id.qa_add_iv, "field 'qa_add_iv'");
        target.qa_add_iv = finder.castView(view, R.id.qa_add_iv, "field 'qa_add_iv'");
        view = finder.findRequiredView(source, R.id.qa_add_submit_tv, "field 'qa_add_submit_tv'");
        target.qa_add_submit_tv = finder.castView(view, R.id.qa_add_submit_tv, "field 'qa_add_submit_tv'");
        // The grid is bound last, but the order has no effect because each field is looked up
        // independently.
        view = finder.findRequiredView(source, R.id.qa_grid_lv, "field 'qa_grid_lv'");
        target.qa_grid_lv = finder.castView(view, R.id.qa_grid_lv, "field 'qa_grid_lv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the views be released once the activity unbinds; any use of
        // these fields after that reads null.
        target.top_title_left = null;
        target.top_title_text = null;
        target.top_title_right = null;
        target.ll_top_right = null;
        target.iv_right_pop = null;
        target.tv_right = null;
        target.qa_class_ll = null;
        target.qa_course_ll = null;
        target.qa_chapter_ll = null;
        target.qa_class_tv = null;
        target.qa_course_tv = null;
        target.qa_chapter_tv = null;
        target.qa_add_title_et = null;
        target.qa_add_title_count_tv = null;
        target.qa_add_content_et = null;
        target.qa_add_content_count_tv = null;
        target.qa_add_iv = null;
        target.qa_add_submit_tv = null;
        target.qa_grid_lv = null;
    }
}
