/*
 * Binds the ClassGroupAdapter.ChildViewHolder fields to views found in source by numeric id, and
 * clears them again in reset; ButterKnife.inject and ButterKnife.reset route to these two methods.
 */
package com.daldanor.tutor.teacher.module.main;

import butterknife.ButterKnife;

public class ClassGroupAdapter$ChildViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails and names the quoted field if the view
   * is absent, so the row layout must contain all seven views.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.main.ClassGroupAdapter.ChildViewHolder target, Object source) {
    target.ivChecked = (android.widget.ImageView) finder.findRequiredView(source, 2131493380, "field 'ivChecked'");
    target.ivAvatar = (android.widget.ImageView) finder.findRequiredView(source, 2131493118, "field 'ivAvatar'");
    target.tvName = (android.widget.TextView) finder.findRequiredView(source, 2131493071, "field 'tvName'");
    target.btnFocus = (android.widget.TextView) finder.findRequiredView(source, 2131493381, "field 'btnFocus'");
    target.btnSms = (android.widget.TextView) finder.findRequiredView(source, 2131493382, "field 'btnSms'");
    target.btnCommunicate = (android.widget.TextView) finder.findRequiredView(source, 2131493383, "field 'btnCommunicate'");
    target.layoutOption = finder.findRequiredView(source, 2131492981, "field 'layoutOption'");
  }

  /**
   * Nulls all seven fields, so the holder stops referencing the row's views.
   */
  public static void reset(com.daldanor.tutor.teacher.module.main.ClassGroupAdapter.ChildViewHolder target) {
    target.ivChecked = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFocus = null;
    target.btnSms = null;
    target.btnCommunicate = null;
    target.layoutOption = null;
  }
}
