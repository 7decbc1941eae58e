/*
 * Binds the toolbar, list view and pull-to-refresh layout of SchoolPerformanceActivity to views
 * found in source, and can null them again.
 */
package com.daldanor.tutor.teacher.module.performance;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife;

import refresh.library.SwipyRefreshLayout;

public class SchoolPerformanceActivity$$ViewInjector
{
  /**
   * Each view is required, so a missing id makes the finder fail, naming the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final SchoolPerformanceActivity target, Object source)
  {
    target.toolbar = ((Toolbar)finder.findRequiredView(source, 2131492978, "field 'toolbar'"));
    target.listView = ((ListView)finder.findRequiredView(source, 2131493034, "field 'listView'"));
    target.refresh = ((SwipyRefreshLayout)finder.findRequiredView(source, 2131492993, "field 'refresh'"));
  }
  
  /**
   * Clears all three bound fields.
   */
  public static void reset(SchoolPerformanceActivity target)
  {
    target.toolbar = null;
    target.listView = null;
    target.refresh = null;
  }
}
