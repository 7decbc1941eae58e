/*
 * Binds ForgetPasswordActivity's view fields and click handlers. inject looks up each view by id
 * through the ButterKnife Finder, casts it to the field's type, and wires the two buttons to
 * requestSmsCode and commit. reset clears the same fields. inject must run after the activity's
 * layout is set, which ForgetPasswordActivity.onCreate does before calling ButterKnife.inject.
 */
package com.daldanor.tutor.teacher.module.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.widget.CountdownButton;

public class ForgetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetPasswordActivity target, Object source) {
    View view;
    // findRequiredView fails when a view is missing rather than returning null, and the quoted
    // text names the field in that failure.
    view = finder.findRequiredView(source, 2131492979, "field 'tvCenter'");
    target.tvCenter = (TextView) view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, 2131493037, "field 'editPhone'");
    target.editPhone = (EditText) view;
    view = finder.findRequiredView(source, 2131493063, "field 'editSmsCode'");
    target.editSmsCode = (EditText) view;
    view = finder.findRequiredView(source, 2131493064, "field 'btnSmsCode' and method 'getSmsCode'");
    target.btnSmsCode = (CountdownButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.requestSmsCode();
        }
      });
    view = finder.findRequiredView(source, 2131493066, "field 'editPassword'");
    target.editPassword = (EditText) view;
    view = finder.findRequiredView(source, 2131493068, "field 'editPasswordAgain'");
    target.editPasswordAgain = (EditText) view;
    view = finder.findRequiredView(source, 2131493038, "field 'btnCommit' and method 'commit'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.commit();
        }
      });
  }

  /**
   * Nulls every bound field so the activity no longer holds the views; the click listeners set in
   * inject stay on the views.
   */
  public static void reset(ForgetPasswordActivity target) {
    target.tvCenter = null;
    target.toolbar = null;
    target.editPhone = null;
    target.editSmsCode = null;
    target.btnSmsCode = null;
    target.editPassword = null;
    target.editPasswordAgain = null;
    target.btnCommit = null;
  }
}
