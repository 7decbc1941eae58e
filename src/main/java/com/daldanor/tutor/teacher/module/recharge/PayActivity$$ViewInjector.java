/*
 * Binds PayActivity's view fields to views looked up through the finder and wires the pay button's
 * click to gotoPayInfo, while reset clears the same fields. The finder decides how the source is
 * searched, so the same code serves whatever source the caller passes in.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PayActivity activity, Object source)
  {
    activity.ivBack = ((ImageView)finder.findRequiredView(source, 2131493027, "field 'mIvBack'"));
    activity.tvCenter = ((TextView)finder.findRequiredView(source, 2131492979, "field 'mTvCenter'"));
    activity.toolbar = ((Toolbar)finder.findRequiredView(source, 2131492978, "field 'mToolbar'"));
    activity.tvNoPayinfo = ((TextView)finder.findRequiredView(source, 2131493105, "field 'mTvNoPayinfo'"));
    activity.tvHasPayinfo = ((TextView)finder.findRequiredView(source, 2131493108, "field 'mTvHasPayinfo'"));
    // The pay view is kept in a local because it both fills btnPay and receives the click
    // listener.
    View payView = finder.findRequiredView(source, 2131493109, "field 'mBtnPay' and method 'gotoPay'");
    activity.btnPay = ((Button)payView);
    payView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.gotoPayInfo();
      }
    });
    activity.layoutHasPayinfo = ((LinearLayout)finder.findRequiredView(source, 2131493106, "field 'mLayoutHasPayinfo'"));
  }

  /**
   * Nulls every field that inject set, so the activity no longer references its views.
   */
  public static void reset(PayActivity activity)
  {
    activity.ivBack = null;
    activity.tvCenter = null;
    activity.toolbar = null;
    activity.tvNoPayinfo = null;
    activity.tvHasPayinfo = null;
    activity.btnPay = null;
    activity.layoutHasPayinfo = null;
  }
}
