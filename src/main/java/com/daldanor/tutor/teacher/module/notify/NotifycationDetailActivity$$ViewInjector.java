/*
 * Binds the four view fields of NotifycationDetailActivity to views found in source through the
 * ButterKnife finder, and can clear them all again.
 */
package com.daldanor.tutor.teacher.module.notify;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NotifycationDetailActivity$$ViewInjector
{
  /**
   * Every lookup is required, so a missing view makes the finder fail here instead of leaving a
   * null field. The quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final NotifycationDetailActivity target, Object source)
  {
    target.mIvBack = ((ImageView)finder.findRequiredView(source, 2131493027, "field 'mIvBack'"));
    target.mTvCenter = ((TextView)finder.findRequiredView(source, 2131492979, "field 'mTvCenter'"));
    target.mToolbar = ((Toolbar)finder.findRequiredView(source, 2131492978, "field 'mToolbar'"));
    target.mTvContent = ((TextView)finder.findRequiredView(source, 2131493104, "field 'mTvContent'"));
  }
  
  /**
   * Nulls every bound field, so the activity stops holding references to its views.
   */
  public static void reset(NotifycationDetailActivity target)
  {
    target.mIvBack = null;
    target.mTvCenter = null;
    target.mToolbar = null;
    target.mTvContent = null;
  }
}
