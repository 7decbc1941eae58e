/*
 * Binds the eight row widgets of an UnApprovedAdapter.ViewHolder to views found by id in a row
 * view, and reset clears them. Ids such as tv_username, tv_start_date and tv_desc match the other
 * list's rows, so those text fields are found the same way.
 */
package com.daldanor.tutor.teacher.module.application;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class UnApprovedAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnApprovedAdapter.ViewHolder target, Object source) {
    // Each lookup is required; if the id is absent from the row, the finder fails and the quoted
    // text names the field.
    target.username = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.className = (TextView) finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.applicationType = (TextView) finder.findRequiredView(source, R.id.tv_application_typwe, "field 'tvApplicationTypwe'");
    target.startDate = (TextView) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.endDate = (TextView) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.approveButton = (Button) finder.findRequiredView(source, R.id.btn_delete_application, "field 'btnDeleteApplication'");
    target.turnDownButton = (Button) finder.findRequiredView(source, R.id.btn_turn_down, "field 'btnTurnDown'");
    target.desc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
  }

  /**
   * Sets all eight fields back to null.
   */
  public static void reset(UnApprovedAdapter.ViewHolder target) {
    target.username = null;
    target.className = null;
    target.applicationType = null;
    target.startDate = null;
    target.endDate = null;
    target.approveButton = null;
    target.turnDownButton = null;
    target.desc = null;
  }
}
