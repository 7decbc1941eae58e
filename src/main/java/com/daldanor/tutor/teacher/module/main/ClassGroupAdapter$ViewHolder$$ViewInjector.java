/*
 * Binds the three header fields of ClassGroupAdapter.ViewHolder by numeric view id and clears them
 * in reset.
 */
package com.daldanor.tutor.teacher.module.main;

import butterknife.ButterKnife;

public class ClassGroupAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails and names the quoted field when a view is missing from the header row.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.main.ClassGroupAdapter.ViewHolder target, Object source) {
    target.ivChecked = (android.widget.ImageView) finder.findRequiredView(source, 2131493380, "field 'ivChecked'");
    target.tvClassName = (android.widget.TextView) finder.findRequiredView(source, 2131493074, "field 'tvClassName'");
    target.ivArrow = (android.widget.ImageView) finder.findRequiredView(source, 2131493379, "field 'ivArrow'");
  }

  /**
   * Sets each field back to null, dropping the references to the header views.
   */
  public static void reset(com.daldanor.tutor.teacher.module.main.ClassGroupAdapter.ViewHolder target) {
    target.ivChecked = null;
    target.tvClassName = null;
    target.ivArrow = null;
  }
}
