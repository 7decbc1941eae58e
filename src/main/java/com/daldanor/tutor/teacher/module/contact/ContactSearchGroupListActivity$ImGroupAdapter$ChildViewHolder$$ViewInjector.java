/*
 * Looks up the avatar, name and communicate views of one group row by id and stores them in an
 * ImGroupAdapter.ChildViewHolder. reset sets those three fields back to null.
 */
package com.daldanor.tutor.teacher.module.contact;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ContactSearchGroupListActivity$ImGroupAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity.ImGroupAdapter.ChildViewHolder target, Object source) {
    target.ivAvatar = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.tvName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // btnCommunicate is bound as a TextView, as the holder declares it, so the layout view
    // btn_communicate must be a TextView or a subclass.
    target.btnCommunicate = (android.widget.TextView) finder.findRequiredView(source, R.id.btn_communicate, "field 'btnCommunicate'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.ContactSearchGroupListActivity.ImGroupAdapter.ChildViewHolder target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.btnCommunicate = null;
  }
}
