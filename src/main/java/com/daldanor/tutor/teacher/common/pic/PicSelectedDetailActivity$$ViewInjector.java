/*
 * Binds the activity's title text, toolbar and pager fields to views found by resource id through
 * the ButterKnife finder, and clears the same fields on reset.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import uk.co.senab.photoview.HackyViewPager;

public class PicSelectedDetailActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PicSelectedDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492979, "field 'tvCenter'");
    target.centerTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, 2131492996, "field 'viewpager'");
    target.viewPager = (HackyViewPager) view;
  }

  /**
   * Nulls the three bound references so the activity stops holding its views; any field added to
   * inject must also be cleared here.
   */
  public static void reset(PicSelectedDetailActivity target) {
    target.centerTitle = null;
    target.toolbar = null;
    target.viewPager = null;
  }
}
