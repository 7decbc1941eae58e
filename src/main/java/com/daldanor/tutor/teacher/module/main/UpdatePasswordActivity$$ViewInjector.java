/*
 * Binds the password screen's toolbar, three text fields and countdown button from the activity's
 * layout, and routes two clicks to the activity's handlers. reset nulls the five fields but leaves
 * the listeners on the views.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.View;

import butterknife.ButterKnife;

public class UpdatePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.main.UpdatePasswordActivity target, Object source) {
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.smsCodeEdit = (android.widget.EditText) finder.findRequiredView(source, 2131493063, "field 'editSmsCode'");
    target.newPasswordEdit = (android.widget.EditText) finder.findRequiredView(source, 2131493197, "field 'editNewPassword'");
    target.newPasswordAgainEdit = (android.widget.EditText) finder.findRequiredView(source, 2131493199, "field 'editNewPasswordAgain'");
    View view;
    // The countdown button is both stored in a field and given the click that asks for an SMS code
    // through onSmsCodeClick.
    view = finder.findRequiredView(source, 2131493195, "field 'btnGetSmsCode' and method 'getSmsCode'");
    target.smsCodeButton = (com.daldanor.tutor.teacher.widget.CountdownButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onSmsCodeClick();
        }
      });
    // This view is looked up only for its listener and is not kept in a field, so reset has
    // nothing to clear for it; its click runs onCommitClick.
    view = finder.findRequiredView(source, 2131493038, "method 'commit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onCommitClick();
        }
      });
  }

  public static void reset(com.daldanor.tutor.teacher.module.main.UpdatePasswordActivity target) {
    target.toolbar = null;
    target.smsCodeEdit = null;
    target.newPasswordEdit = null;
    target.newPasswordAgainEdit = null;
    target.smsCodeButton = null;
  }
}
