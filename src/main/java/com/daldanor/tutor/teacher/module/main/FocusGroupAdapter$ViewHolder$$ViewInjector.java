/*
 * Binds the three view fields of a FocusGroupAdapter group-row holder from source by resource id
 * through the finder, and reset sets them back to null. The checkbox field uses the same name and
 * the same id as in the child holder.
 */
package com.daldanor.tutor.teacher.module.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FocusGroupAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FocusGroupAdapter.ViewHolder target, Object source)
  {
    target.ivChecked = ((ImageView)finder.findRequiredView(source, 2131493380, "field 'ivChecked'"));
    target.tvClassName = ((TextView)finder.findRequiredView(source, 2131493074, "field 'tvClassName'"));
    target.ivArrow = ((ImageView)finder.findRequiredView(source, 2131493379, "field 'ivArrow'"));
  }

  public static void reset(FocusGroupAdapter.ViewHolder target)
  {
    target.ivChecked = null;
    target.tvClassName = null;
    target.ivArrow = null;
  }
}
