/*
 * Binds LoginActivity's school name, phone, password, toolbar and login button fields and attaches
 * click handlers. The login button calls login, and three more views that are not kept in fields
 * call selectSchool, forgetPassword and clearPhone. reset nulls only the five stored fields and
 * leaves the listeners attached to the views.
 */
package com.daldanor.tutor.teacher.module.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes inject fail before the
   * remaining fields and listeners are set.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493090, "field 'tvSchoolName'");
    target.tvSchoolName = (TextView) view;
    view = finder.findRequiredView(source, 2131493037, "field 'editPhone'");
    target.editPhone = (EditText) view;
    view = finder.findRequiredView(source, 2131493066, "field 'editPassword'");
    target.editPassword = (EditText) view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, 2131493092, "field 'btnLogin' and method 'login'");
    target.btnLogin = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    // This view is looked up only to receive a listener; no field keeps it, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, 2131493088, "method 'selectSchool'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectSchool();
        }
      });
    view = finder.findRequiredView(source, 2131493093, "method 'forgetPassword'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.forgetPassword();
        }
      });
    view = finder.findRequiredView(source, 2131493061, "method 'clearPhone'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.clearPhone();
        }
      });
  }

  public static void reset(LoginActivity target) {
    target.tvSchoolName = null;
    target.editPhone = null;
    target.editPassword = null;
    target.toolbar = null;
    target.btnLogin = null;
  }
}
