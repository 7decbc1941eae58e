/*
 * Binds RechargeActivity's toolbar views and its two buttons through the finder and attaches click
 * handlers. The recharge button calls gotoWeChat and the back button calls goBack, while reset
 * clears all five fields.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RechargeActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final RechargeActivity activity, Object source)
  {
    activity.ivBack = ((ImageView)finder.findRequiredView(source, 2131493027, "field 'mIvBack'"));
    activity.tvCenter = ((TextView)finder.findRequiredView(source, 2131492979, "field 'mTvCenter'"));
    activity.toolbar = ((Toolbar)finder.findRequiredView(source, 2131492978, "field 'mToolbar'"));
    // The same view serves as the button field and as the target of its listener.
    View rechargeView = finder.findRequiredView(source, 2131493132, "field 'mBtnRecharge' and method 'onRecharge'");
    activity.btnRecharge = ((Button)rechargeView);
    rechargeView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.gotoWeChat();
      }
    });
    // The back button goes through goBack, which behaves like the system back key.
    View backView = finder.findRequiredView(source, 2131493133, "field 'mBtnBack' and method 'onback'");
    activity.btnBack = ((Button)backView);
    backView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.goBack();
      }
    });
  }

  /**
   * Nulls each field set by inject, so the activity stops referencing its views.
   */
  public static void reset(RechargeActivity activity)
  {
    activity.ivBack = null;
    activity.tvCenter = null;
    activity.toolbar = null;
    activity.btnRecharge = null;
    activity.btnBack = null;
  }
}
