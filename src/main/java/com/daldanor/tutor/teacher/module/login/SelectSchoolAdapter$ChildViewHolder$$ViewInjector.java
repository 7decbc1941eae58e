/*
 * Finds the school-name text and the icon inside one school row, casts each to its field type and
 * stores it in the ChildViewHolder; reset clears both references.
 */
package com.daldanor.tutor.teacher.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectSchoolAdapter$ChildViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.login.SelectSchoolAdapter.ChildViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131493090, "field 'tvSchoolName'");
        target.tvSchoolName = (TextView) view;
        // This icon has the same resource id as the group row's arrow. Each lookup searches only
        // its own row view, so the two holders get different views.
        view = finder.findRequiredView(source, 2131493379, "field 'ivArrow'");
        target.ivArrow = (ImageView) view;
    }

    public static void reset(com.daldanor.tutor.teacher.module.login.SelectSchoolAdapter.ChildViewHolder target) {
        target.tvSchoolName = null;
        target.ivArrow = null;
    }
}
