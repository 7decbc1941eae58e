/*
 * Fills a list row holder's description and fee text views from the row view, and reset clears
 * both.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.widget.TextView;

import butterknife.ButterKnife;

public class PayInfoDetailActivity$PayInfoDetailAdapter$ViewHolder$$ViewInjector
{
  /**
   * Here the source is the inflated row view, passed in from the holder's constructor.
   */
  public static void inject(ButterKnife.Finder finder, PayInfoDetailActivity.PayInfoDetailAdapter.ViewHolder holder, Object source)
  {
    holder.tvPayDesc = ((TextView)finder.findRequiredView(source, 2131493113, "field 'mTvPayDesc'"));
    holder.tvPayTotal = ((TextView)finder.findRequiredView(source, 2131493114, "field 'mTvPayTotal'"));
  }

  public static void reset(PayInfoDetailActivity.PayInfoDetailAdapter.ViewHolder holder)
  {
    holder.tvPayDesc = null;
    holder.tvPayTotal = null;
  }
}
