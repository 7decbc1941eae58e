/*
 * Binds the group search screen's text field and list by id, and attaches click listeners so that
 * the back button calls back() and the search button calls searchList(). reset clears only those
 * two fields, because no field stores the buttons.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ContactSearchGroupListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity target, Object source) {
    target.editSearch = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.listView = (android.widget.ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    View view;
    // The back and search buttons are looked up only to attach listeners, and the same local
    // variable is reused for both.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'searchList'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.searchList();
        }
      });
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity target) {
    target.editSearch = null;
    target.listView = null;
  }
}
