/*
 * Fills and clears the three view fields of McAnnouncementAdapter.ViewHolder from a row view. Each
 * lookup throws, naming the quoted field, when the row has no view with that number.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class McAnnouncementAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final McAnnouncementAdapter.ViewHolder target, Object source) {
    target.editIcon = (ImageView) finder.findRequiredView(source, 2131493397, "field 'ivEdit'");
    target.title = (TextView) finder.findRequiredView(source, 2131493134, "field 'tvTitle'");
    target.date = (TextView) finder.findRequiredView(source, 2131493136, "field 'tvDate'");
  }

  /**
   * Sets the same three fields back to null.
   */
  public static void reset(McAnnouncementAdapter.ViewHolder target) {
    target.editIcon = null;
    target.title = null;
    target.date = null;
  }
}
