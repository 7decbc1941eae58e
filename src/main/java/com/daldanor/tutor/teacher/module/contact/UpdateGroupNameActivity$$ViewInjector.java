/*
 * Binds the rename screen's toolbar and name field onto the activity and sends the delete and save
 * buttons' clicks to deleteAll and save; reset nulls only those two fields because the buttons are
 * never stored.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class UpdateGroupNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.UpdateGroupNameActivity target, Object source) {
    View view;
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.editGroupName = (android.widget.EditText) finder.findRequiredView(source, R.id.editGroupName, "field 'editGroupName'");
    // The button is looked up only to attach its click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.btnDelete, "method 'deleteAll'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View view) {
          target.deleteAll();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSave, "method 'save'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View view) {
          target.save();
        }
      });
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.UpdateGroupNameActivity target) {
    target.toolbar = null;
    target.editGroupName = null;
  }
}
