/*
 * Binds and clears the package-private view fields of ComByClassAdapter.GroupViewHolder from the
 * same package.
 */
package com.daldanor.tutor.teacher.module;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ComByClassAdapter$GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComByClassAdapter.GroupViewHolder target, Object source) {
    // A missing id throws with the quoted field name instead of leaving the holder half-filled
    // with nulls.
    target.tvClassName = (TextView) finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.ivArrow = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
  }

  public static void reset(ComByClassAdapter.GroupViewHolder target) {
    // Clears both fields so the holder stops referencing the group row.
    target.tvClassName = null;
    target.ivArrow = null;
  }
}
