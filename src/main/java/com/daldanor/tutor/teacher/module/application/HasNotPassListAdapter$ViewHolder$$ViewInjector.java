/*
 * Binds the seven row widgets of a HasNotPassListAdapter.ViewHolder to views found by id in a row
 * view, and clears them again in reset. ButterKnife.inject(this, view) in the holder's constructor
 * is what reaches inject here.
 */
package com.daldanor.tutor.teacher.module.application;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class HasNotPassListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HasNotPassListAdapter.ViewHolder target, Object source) {
    // Each lookup is required: if the id is absent from the source view, the finder fails, and the
    // quoted text names the field in that failure.
    target.username = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.className = (TextView) finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.applicationType = (TextView) finder.findRequiredView(source, R.id.tv_application_typwe, "field 'tvApplicationTypwe'");
    target.startDate = (TextView) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.endDate = (TextView) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.deleteIcon = (ImageView) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.desc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
  }

  /**
   * Sets each field that inject filled back to null, so the holder no longer refers to the row's
   * views.
   */
  public static void reset(HasNotPassListAdapter.ViewHolder target) {
    target.username = null;
    target.className = null;
    target.applicationType = null;
    target.startDate = null;
    target.endDate = null;
    target.deleteIcon = null;
    target.desc = null;
  }
}
