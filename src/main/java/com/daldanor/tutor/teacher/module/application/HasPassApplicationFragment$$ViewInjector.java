/*
 * Binds HasPassApplicationFragment's listView and refreshLayout to R.id.listview_alumni and
 * R.id.listrefresh_alumni in the inflated layout, and reset sets both back to null. Because reset
 * nulls refreshLayout, the fragment's list callbacks test it before touching the views.
 */
package com.daldanor.tutor.teacher.module.application;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class HasPassApplicationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HasPassApplicationFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.listview_alumni, "field 'listviewAlumni'");
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.listrefresh_alumni, "field 'listrefreshAlumni'");
  }

  public static void reset(HasPassApplicationFragment target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
