/*
 * Binds and clears the two view fields of ComByClassAdapter.ChildViewHolder, which it can write
 * because it shares their package.
 */
package com.daldanor.tutor.teacher.module;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ComByClassAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComByClassAdapter.ChildViewHolder target, Object source) {
    // Each lookup throws, naming the field, when the row lacks that id, so a wrong layout fails at
    // bind time.
    target.tvStudentName = (TextView) finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
    target.ivAvatar = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
  }

  public static void reset(ComByClassAdapter.ChildViewHolder target) {
    // Drops both references so the holder no longer points at the row.
    target.tvStudentName = null;
    target.ivAvatar = null;
  }
}
