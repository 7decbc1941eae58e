/*
 * Binds ShieldAlumniActivity's toolbar and grid to views from its layout by id, and clears them
 * again; ButterKnife.inject(this) in that activity's onCreate is what runs inject.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.NestGridView;

public class ShieldAlumniActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.mine.ShieldAlumniActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.gridContact = (NestGridView) finder.findRequiredView(source, R.id.grid_contact, "field 'gridContact'");
  }

  /**
   * Nulling both fields leaves the activity holding no views from its layout.
   */
  public static void reset(com.daldanor.tutor.teacher.module.mine.ShieldAlumniActivity target) {
    target.toolbar = null;
    target.gridContact = null;
  }
}
