package com.daldanor.tutor.teacher.module.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FocusGroupAdapter$ChildViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, FocusGroupAdapter.ChildViewHolder paramChildViewHolder, Object paramObject)
  {
    // The holder fields are filled from the given view. findRequiredView fails if a view id is
    // absent, and the quoted field name goes into that error.
    paramChildViewHolder.ivChecked = ((ImageView)paramFinder.findRequiredView(paramObject, 2131493380, "field 'ivChecked'"));
    paramChildViewHolder.ivAvatar = ((ImageView)paramFinder.findRequiredView(paramObject, 2131493118, "field 'ivAvatar'"));
    paramChildViewHolder.tvName = ((TextView)paramFinder.findRequiredView(paramObject, 2131493071, "field 'tvName'"));
    paramChildViewHolder.btnFocus = ((TextView)paramFinder.findRequiredView(paramObject, 2131493381, "field 'btnFocus'"));
    paramChildViewHolder.btnSms = ((TextView)paramFinder.findRequiredView(paramObject, 2131493382, "field 'btnSms'"));
    paramChildViewHolder.btnCommunicate = ((TextView)paramFinder.findRequiredView(paramObject, 2131493383, "field 'btnCommunicate'"));
    paramChildViewHolder.layoutOption = paramFinder.findRequiredView(paramObject, 2131492981, "field 'layoutOption'");
  }

  public static void reset(FocusGroupAdapter.ChildViewHolder paramChildViewHolder)
  {
    // The holder's view references are cleared so it no longer holds the inflated views.
    paramChildViewHolder.ivChecked = null;
    paramChildViewHolder.ivAvatar = null;
    paramChildViewHolder.tvName = null;
    paramChildViewHolder.btnFocus = null;
    paramChildViewHolder.btnSms = null;
    paramChildViewHolder.btnCommunicate = null;
    paramChildViewHolder.layoutOption = null;
  }
}
