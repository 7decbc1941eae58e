/*
 * Binds the contact picker activity's view fields to views in its layout by id, and makes a click
 * on the save button call the activity's saveContacts. inject must run after the layout is set;
 * reset later sets the same fields back to null. Each lookup uses ButterKnife's required-view
 * finder. The quoted text names the field or method for the error raised when an id is not found.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ContactActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.ContactActivity target, Object source) {
    target.rbByClass = (android.widget.RadioButton) finder.findRequiredView(source, R.id.rb_class, "field 'rbByClass'");
    target.rbBySpecial = (android.widget.RadioButton) finder.findRequiredView(source, R.id.rb_special, "field 'rbBySpecial'");
    target.rbByHandler = (android.widget.RadioButton) finder.findRequiredView(source, R.id.rb_handler, "field 'rbByHandler'");
    target.rgStudentCategory = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.rg_student_category, "field 'rgStudentCategory'");
    target.refreshLayout = (refresh.library.SwipyRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    View view;
    // A single lookup serves both the btnSave field and the click listener, which is why the
    // description string mentions both.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveContacts'");
    target.btnSave = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.saveContacts();
        }
      });
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.listView = (android.widget.ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
  }

  /**
   * Nulls all eight fields that inject assigned. The click listener attached to the save button is
   * not removed here.
   */
  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactActivity target) {
    target.rbByClass = null;
    target.rbBySpecial = null;
    target.rbByHandler = null;
    target.rgStudentCategory = null;
    target.refreshLayout = null;
    target.btnSave = null;
    target.toolbar = null;
    target.listView = null;
  }
}
