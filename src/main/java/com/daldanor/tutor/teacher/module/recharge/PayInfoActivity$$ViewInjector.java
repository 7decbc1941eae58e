/*
 * Binds PayInfoActivity's header, student, description and total views through the finder and
 * attaches two click handlers. The detail text calls gotoPayInfoDetail and the pay button calls
 * gotoPay, while reset nulls the same ten fields.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayInfoActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PayInfoActivity activity, Object source)
  {
    activity.ivBack = ((ImageView)finder.findRequiredView(source, 2131493027, "field 'mIvBack'"));
    activity.tvCenter = ((TextView)finder.findRequiredView(source, 2131492979, "field 'mTvCenter'"));
    activity.toolbar = ((Toolbar)finder.findRequiredView(source, 2131492978, "field 'mToolbar'"));
    activity.tvClass = ((TextView)finder.findRequiredView(source, 2131493110, "field 'mTvClass'"));
    activity.tvName = ((TextView)finder.findRequiredView(source, 2131493071, "field 'mTvName'"));
    // The detail text is looked up once and used for both the field and its click listener, so
    // tapping it opens the detail screen.
    View detailView = finder.findRequiredView(source, 2131493111, "field 'mTvPayinfoDetail' and method 'payinfoDetail'");
    activity.tvPayinfoDetail = ((TextView)detailView);
    detailView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.gotoPayInfoDetail();
      }
    });
    activity.tvPayDescTip = ((TextView)finder.findRequiredView(source, 2131493112, "field 'mTvPayDescTip'"));
    activity.tvPayDesc = ((TextView)finder.findRequiredView(source, 2131493113, "field 'mTvPayDesc'"));
    activity.tvPayTotal = ((TextView)finder.findRequiredView(source, 2131493114, "field 'mTvPayTotal'"));
    // The pay button follows the same pattern, and its listener calls gotoPay, which checks for
    // WeChat before opening it.
    View payView = finder.findRequiredView(source, 2131493109, "field 'mBtnPay' and method 'gotoPay'");
    activity.btnPay = ((Button)payView);
    payView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.gotoPay();
      }
    });
  }

  /**
   * Clears every field set by inject, so the activity no longer holds references to its views.
   */
  public static void reset(PayInfoActivity activity)
  {
    activity.ivBack = null;
    activity.tvCenter = null;
    activity.toolbar = null;
    activity.tvClass = null;
    activity.tvName = null;
    activity.tvPayinfoDetail = null;
    activity.tvPayDescTip = null;
    activity.tvPayDesc = null;
    activity.tvPayTotal = null;
    activity.btnPay = null;
  }
}
