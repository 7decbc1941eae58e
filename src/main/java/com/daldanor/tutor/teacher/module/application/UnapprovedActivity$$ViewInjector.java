/*
 * Copies three views from an inflated layout into UnapprovedActivity's fields and clears them
 * again. inject must run after the layout is set, because each findRequiredView lookup fails when
 * its view is missing. reset nulls the same three fields.
 */
package com.daldanor.tutor.teacher.module.application;

import android.view.View;

import butterknife.ButterKnife;

public class UnapprovedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnapprovedActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, 2131492995, "field 'layoutTab'");
    target.layoutTab = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, 2131492996, "field 'viewpager'");
    target.viewpager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(UnapprovedActivity target) {
    target.toolbar = null;
    target.layoutTab = null;
    target.viewpager = null;
  }
}
