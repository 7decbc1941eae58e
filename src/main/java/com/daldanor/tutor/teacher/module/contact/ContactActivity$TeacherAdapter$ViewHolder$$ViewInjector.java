/*
 * Looks up the six views of one contact row by id inside the row view passed as source, and stores
 * them in a TeacherAdapter.ViewHolder. reset sets those six fields back to null.
 */
package com.daldanor.tutor.teacher.module.contact;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ContactActivity$TeacherAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.daldanor.tutor.teacher.module.contact.ContactActivity.TeacherAdapter.ViewHolder target, Object source) {
    // The view with id cb_checked is bound into the ImageView field ivChecked, so that view must
    // be an ImageView for the cast to succeed.
    target.ivChecked = (android.widget.ImageView) finder.findRequiredView(source, R.id.cb_checked, "field 'ivChecked'");
    target.ivAvatar = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.tvTeacherName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvSubjectTip = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_subject_tip, "field 'tvSubjectTip'");
    target.tvSubject = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    // ivChat is bound as a TextView, as the ViewHolder declares it, so the layout view iv_chat
    // must be a TextView or a subclass.
    target.ivChat = (android.widget.TextView) finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactActivity.TeacherAdapter.ViewHolder target) {
    target.ivChecked = null;
    target.ivAvatar = null;
    target.tvTeacherName = null;
    target.tvSubjectTip = null;
    target.tvSubject = null;
    target.ivChat = null;
  }
}
