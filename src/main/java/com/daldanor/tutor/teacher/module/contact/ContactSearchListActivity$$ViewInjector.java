/*
 * Binds the search screen's views to the activity. inject finds the search box and the list by
 * resource id and stores them in the target's fields, then wires two clicked views to the
 * activity's back and searchList methods. reset clears the two fields again.
 */
package com.daldanor.tutor.teacher.module.contact;

import butterknife.ButterKnife;

public class ContactSearchListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity target, Object source) {
    // findRequiredView gets a description naming the field. It uses that text in the error it
    // raises when the id is not found under source, so a layout without the view fails during
    // inject rather than later.
    target.editSearch = (android.widget.EditText) finder.findRequiredView(source, 2131493167, "field 'editSearch'");
    target.listView = (android.widget.ListView) finder.findRequiredView(source, 2131493034, "field 'listView'");
    finder.findRequiredView(source, 2131493027, "method 'back'")
        .setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View v
            ) {
              target.back();
            }
          });
    finder.findRequiredView(source, 2131493168, "method 'searchList'")
        .setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View v
            ) {
              target.searchList();
            }
          });
  }

  /**
   * Only the two fields are cleared. The click listeners set in inject stay on their views and
   * still hold the target.
   */
  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity target) {
    target.editSearch = null;
    target.listView = null;
  }
}
