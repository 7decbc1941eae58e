/*
 * Binds each field of a FocusGroupAdapter child-row holder to its view, found in source by
 * resource id through the finder, and reset clears all seven fields again. inject must run before
 * the holder's fields are used. findRequiredView is given a description of each field for the case
 * where the view is absent.
 */
package com.daldanor.tutor.teacher.module.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FocusGroupAdapter$ChildViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FocusGroupAdapter.ChildViewHolder target, Object source)
  {
    target.ivChecked = ((ImageView)finder.findRequiredView(source, 2131493380, "field 'ivChecked'"));
    target.ivAvatar = ((ImageView)finder.findRequiredView(source, 2131493118, "field 'ivAvatar'"));
    target.tvName = ((TextView)finder.findRequiredView(source, 2131493071, "field 'tvName'"));
    target.btnFocus = ((TextView)finder.findRequiredView(source, 2131493381, "field 'btnFocus'"));
    target.btnSms = ((TextView)finder.findRequiredView(source, 2131493382, "field 'btnSms'"));
    target.btnCommunicate = ((TextView)finder.findRequiredView(source, 2131493383, "field 'btnCommunicate'"));
    target.layoutOption = finder.findRequiredView(source, 2131492981, "field 'layoutOption'");
  }

  /**
   * Setting every field to null drops the holder's references to the row's views.
   */
  public static void reset(FocusGroupAdapter.ChildViewHolder target)
  {
    target.ivChecked = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFocus = null;
    target.btnSms = null;
    target.btnCommunicate = null;
    target.layoutOption = null;
  }
}
