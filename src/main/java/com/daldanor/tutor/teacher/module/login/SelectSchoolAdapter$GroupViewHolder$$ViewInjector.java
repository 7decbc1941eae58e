/*
 * Fills a GroupViewHolder with the city-name text and the arrow icon found in one area header row,
 * failing if either is missing; reset drops both references.
 */
package com.daldanor.tutor.teacher.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectSchoolAdapter$GroupViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.login.SelectSchoolAdapter.GroupViewHolder target, Object source) {
        View view;
        // Lookups search only under the row view that the holder's constructor passes in as the
        // source.
        view = finder.findRequiredView(source, 2131493408, "field 'tvCityName'");
        target.tvCityName = (TextView) view;
        view = finder.findRequiredView(source, 2131493379, "field 'ivArrow'");
        target.ivArrow = (ImageView) view;
    }

    public static void reset(com.daldanor.tutor.teacher.module.login.SelectSchoolAdapter.GroupViewHolder target) {
        target.tvCityName = null;
        target.ivArrow = null;
    }
}
