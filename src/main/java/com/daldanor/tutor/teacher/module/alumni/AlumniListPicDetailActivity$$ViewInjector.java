/*
 * Binds the toolbar title text, the toolbar and the pager of AlumniListPicDetailActivity by
 * resource id through the ButterKnife finder, and reset clears the three fields. findRequiredView
 * throws if an id is missing from the activity's layout, so injection must come after
 * setContentView, as onCreate does.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import uk.co.senab.photoview.HackyViewPager;

public class AlumniListPicDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.alumni.AlumniListPicDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCenter, "field 'tvCenter'");
    target.centerText = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewPager = (HackyViewPager) view;
  }

  public static void reset(com.daldanor.tutor.teacher.module.alumni.AlumniListPicDetailActivity target) {
    target.centerText = null;
    target.toolbar = null;
    target.viewPager = null;
  }
}
