package com.daldanor.tutor.teacher.module.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FocusGroupAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, FocusGroupAdapter.ViewHolder paramViewHolder, Object paramObject)
  {
    // The group checkbox uses the same view id as the child checkbox, so both layouts must define
    // it.
    paramViewHolder.ivChecked = ((ImageView)paramFinder.findRequiredView(paramObject, 2131493380, "field 'ivChecked'"));
    paramViewHolder.tvClassName = ((TextView)paramFinder.findRequiredView(paramObject, 2131493074, "field 'tvClassName'"));
    paramViewHolder.ivArrow = ((ImageView)paramFinder.findRequiredView(paramObject, 2131493379, "field 'ivArrow'"));
  }

  public static void reset(FocusGroupAdapter.ViewHolder paramViewHolder)
  {
    // The references to the group row's views are dropped.
    paramViewHolder.ivChecked = null;
    paramViewHolder.tvClassName = null;
    paramViewHolder.ivArrow = null;
  }
}
