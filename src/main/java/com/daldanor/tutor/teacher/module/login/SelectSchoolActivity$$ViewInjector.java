/*
 * Binds the three views of SelectSchoolActivity to its fields by resource id when the activity
 * calls ButterKnife.inject, and reset clears those fields again.
 */
package com.daldanor.tutor.teacher.module.login;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

public class SelectSchoolActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.login.SelectSchoolActivity target, Object source) {
        View view;
        // findRequiredView searches under the source, here the activity, and the quoted
        // description names the field in the error raised if the view is missing; the result is
        // then cast to the field's type.
        view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, 2131493170, "field 'expandedSchool'");
        target.expandedSchool = (ExpandableListView) view;
        view = finder.findRequiredView(source, 2131493096, "field 'swiprefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    }

    /**
     * Nulls each bound field so the activity no longer holds references to its views.
     */
    public static void reset(com.daldanor.tutor.teacher.module.login.SelectSchoolActivity target) {
        target.toolbar = null;
        target.expandedSchool = null;
        target.swipeRefreshLayout = null;
    }
}
