/*
 * Binds PayInfoDetailActivity's toolbar views and its list view through the finder, and reset
 * nulls the same four fields.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayInfoDetailActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PayInfoDetailActivity activity, Object source)
  {
    activity.ivBack = ((ImageView)finder.findRequiredView(source, 2131493027, "field 'mIvBack'"));
    activity.tvCenter = ((TextView)finder.findRequiredView(source, 2131492979, "field 'mTvCenter'"));
    activity.toolbar = ((Toolbar)finder.findRequiredView(source, 2131492978, "field 'mToolbar'"));
    // The list view must be bound before initView attaches the adapter to it.
    activity.listView = ((ListView)finder.findRequiredView(source, 2131492998, "field 'mListview'"));
  }

  /**
   * Drops the view references, leaving every bound field null.
   */
  public static void reset(PayInfoDetailActivity activity)
  {
    activity.ivBack = null;
    activity.tvCenter = null;
    activity.toolbar = null;
    activity.listView = null;
  }
}
