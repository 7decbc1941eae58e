/*
 * Binds NotifycationActivity's back icon, title, toolbar, list and refresh layout to views in its
 * layout by id, and clears them again.
 */
package com.daldanor.tutor.teacher.module.notify;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class NotifycationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.notify.NotifycationActivity target, Object source) {
    // findRequiredView fails when an id is missing from the layout; the quoted field name only
    // feeds that failure's message.
    target.backIcon = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.centerTitle = (TextView) finder.findRequiredView(source, R.id.tv_center, "field 'mTvCenter'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.notifyList = (ListView) finder.findRequiredView(source, R.id.lv_notify, "field 'mLvNotify'");
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefresh'");
  }

  /**
   * After reset, the activity keeps no references to these views.
   */
  public static void reset(com.daldanor.tutor.teacher.module.notify.NotifycationActivity target) {
    target.backIcon = null;
    target.centerTitle = null;
    target.toolbar = null;
    target.notifyList = null;
    target.refreshLayout = null;
  }
}
