/*
 * Looks up the toolbar, consumption list and swipe layout of ConsumeDetailActivity and stores them
 * in its fields; reset nulls them. If a lookup fails, the fields assigned before it stay set and
 * the later ones stay untouched.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.view.View;

import butterknife.ButterKnife;

public class ConsumeDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConsumeDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, 2131493001, "field 'listConsumeDetail'");
    target.listConsumeDetail = (android.widget.ListView) view;
    view = finder.findRequiredView(source, 2131492993, "field 'refresh'");
    target.refresh = (refresh.library.SwipyRefreshLayout) view;
  }

  public static void reset(ConsumeDetailActivity target) {
    target.toolbar = null;
    target.listConsumeDetail = null;
    target.refresh = null;
  }
}
