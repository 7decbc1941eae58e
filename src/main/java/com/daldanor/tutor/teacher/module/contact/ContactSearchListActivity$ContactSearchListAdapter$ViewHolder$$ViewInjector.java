/*
 * Fills a list row's holder with the row's six child views, found by id under source, and clears
 * them again in reset. The search adapter's holder calls ButterKnife.inject from its constructor,
 * which leads here. Every row built that way has these fields set before getView writes into them.
 */
package com.daldanor.tutor.teacher.module.contact;

import butterknife.ButterKnife;

public class ContactSearchListActivity$ContactSearchListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity.ContactSearchListAdapter.ViewHolder target, Object source) {
    target.ivChecked = (android.widget.ImageView) finder.findRequiredView(source, 2131493380, "field 'ivChecked'");
    target.ivAvatar = (android.widget.ImageView) finder.findRequiredView(source, 2131493118, "field 'ivAvatar'");
    target.tvTeacherName = (android.widget.TextView) finder.findRequiredView(source, 2131493399, "field 'tvTeacherName'");
    target.tvSubjectTip = (android.widget.TextView) finder.findRequiredView(source, 2131493417, "field 'tvSubjectTip'");
    target.tvSubject = (android.widget.TextView) finder.findRequiredView(source, 2131493400, "field 'tvSubject'");
    // The cast must match the holder's declared field type, TextView. A view of another class at
    // that id would throw ClassCastException during inject.
    target.ivChat = (android.widget.TextView) finder.findRequiredView(source, 2131493418, "field 'ivChat'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactSearchListActivity.ContactSearchListAdapter.ViewHolder target) {
    target.ivChecked = null;
    target.ivAvatar = null;
    target.tvTeacherName = null;
    target.tvSubjectTip = null;
    target.tvSubject = null;
    target.ivChat = null;
  }
}
