/*
 * Binds the six views that ComContactsFragment uses. Each view is looked up by id in the layout
 * root passed as source and cast to its field type. findRequiredView fails with the quoted field
 * description if an id is missing. reset sets the same six fields back to null, so the fragment
 * drops its view references when its view is destroyed.
 */
package com.daldanor.tutor.teacher.module;

import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class ComContactsFragment$$ViewInjector {
    /**
     * The finder decides how source is searched, and the fields must stay non-private so these
     * direct assignments compile.
     */
    public static void inject(ButterKnife.Finder finder, final ComContactsFragment target, Object source) {
        target.radioByClass = (RadioButton) finder.findRequiredView(source, R.id.rbByClass, "field 'rbByClass'");
        target.studentCategoryGroup = (RadioGroup) finder.findRequiredView(source, R.id.rgStudentCategory, "field 'rgStudentCategory'");
        target.classExpandList = (ExpandableListView) finder.findRequiredView(source, R.id.expandList, "field 'expandList'");
        target.handlerExpandList = (ExpandableListView) finder.findRequiredView(source, R.id.expandHandlerList, "field 'expandHandlerList'");
        target.focusExpandList = (ExpandableListView) finder.findRequiredView(source, R.id.expandListFocus, "field 'expandListFocus'");
        target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    }

    public static void reset(ComContactsFragment target) {
        target.radioByClass = null;
        target.studentCategoryGroup = null;
        target.classExpandList = null;
        target.handlerExpandList = null;
        target.focusExpandList = null;
        target.refreshLayout = null;
    }
}
