/*
 * Binds the home screen's menu grid and banner pager from the inflated layout into the fragment's
 * fields in inject, and clears both in reset. Each lookup fails if its id is missing.
 */
package com.daldanor.tutor.teacher.module.main;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.AdViewPageLayout;

public class HomeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
        target.gridView = (GridView) finder.findRequiredView(source, R.id.gridview, "field \'gridview\'");
        target.adViewPageLayout = (AdViewPageLayout) finder.findRequiredView(source, R.id.viewpage, "field \'adViewPageLayout\'");
    }

    public static void reset(HomeFragment target) {
        target.gridView = null;
        target.adViewPageLayout = null;
    }
}
