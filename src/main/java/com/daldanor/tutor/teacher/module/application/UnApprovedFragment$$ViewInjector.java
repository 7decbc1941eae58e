/*
 * Binds UnApprovedFragment's listView and refreshLayout to the same ids HasPassApplicationFragment
 * uses, R.id.listview_alumni and R.id.listrefresh_alumni. reset sets both back to null, which the
 * fragment's list callbacks test before touching views.
 */
package com.daldanor.tutor.teacher.module.application;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class UnApprovedFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnApprovedFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.listview_alumni, "field 'listviewAlumni'");
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.listrefresh_alumni, "field 'listrefreshAlumni'");
  }

  public static void reset(UnApprovedFragment target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
