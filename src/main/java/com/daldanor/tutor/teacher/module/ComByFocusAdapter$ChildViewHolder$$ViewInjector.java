/*
 * Fills and clears the avatar and name fields of ComByFocusAdapter.ChildViewHolder, which it
 * reaches through their shared package.
 */
package com.daldanor.tutor.teacher.module;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ComByFocusAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComByFocusAdapter.ChildViewHolder target, Object source) {
    // A layout without either id throws here with the quoted field name rather than leaving a null
    // field.
    target.ivAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.tvStudentName = (TextView) finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
  }

  public static void reset(ComByFocusAdapter.ChildViewHolder target) {
    // Releases both view references held by the holder.
    target.ivAvatar = null;
    target.tvStudentName = null;
  }
}
