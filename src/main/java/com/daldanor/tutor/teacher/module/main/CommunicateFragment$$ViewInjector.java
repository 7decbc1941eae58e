/*
 * Binds the fragment's list view and pull-to-refresh layout from the inflated view by resource id,
 * failing if either is missing. Reset nulls both fields so the fragment no longer holds them after
 * its view is gone.
 */
package com.daldanor.tutor.teacher.module.main;

import butterknife.ButterKnife;

import refresh.library.SwipyRefreshLayout;

import swipemenulistview.SwipeMenuListView;

public class CommunicateFragment$$ViewInjector
{

  public CommunicateFragment$$ViewInjector()
  {
  }

  public static void inject(ButterKnife.Finder finder, final CommunicateFragment target, Object source)
  {
    target.listView = (SwipeMenuListView)finder.findRequiredView(source, 0x7f0c00aa, "field 'listView'");
    target.refresh = (SwipyRefreshLayout)finder.findRequiredView(source, 0x7f0c0081, "field 'refresh'");
  }

  public static void reset(CommunicateFragment target)
  {
    target.listView = null;
    target.refresh = null;
  }
}
