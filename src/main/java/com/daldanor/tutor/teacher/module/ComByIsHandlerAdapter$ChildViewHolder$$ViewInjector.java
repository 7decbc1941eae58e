/*
 * Binds and clears the name and avatar fields of ComByIsHandlerAdapter.ChildViewHolder, writing
 * them directly from the same package.
 */
package com.daldanor.tutor.teacher.module;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ComByIsHandlerAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComByIsHandlerAdapter.ChildViewHolder target, Object source) {
    // Either lookup throws with the quoted field name if the student layout lacks that id.
    target.tvStudentName = (TextView) finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
    target.ivAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
  }

  public static void reset(ComByIsHandlerAdapter.ChildViewHolder target) {
    // Removes both view references from the holder.
    target.tvStudentName = null;
    target.ivAvatar = null;
  }
}
