/*
 * Generated ButterKnife injector that copies SelectedSexActivity's toolbar, radio group and two
 * radio buttons out of the inflated layout into its fields, and forwards clicks on the save view
 * to saveSex. reset nulls the same four fields.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class SelectedSexActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.mine.SelectedSexActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.sexGroup = (RadioGroup) finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.manRadio = (RadioButton) finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.femanRadio = (RadioButton) finder.findRequiredView(source, R.id.rb_feman, "field 'rbFeman'");
    View view;
    // The save view is looked up only to attach the click listener. It is not kept in a field, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save, "method 'saveSex'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.saveSex();
        }
      });
  }

  public static void reset(com.daldanor.tutor.teacher.module.mine.SelectedSexActivity target) {
    target.toolbar = null;
    target.sexGroup = null;
    target.manRadio = null;
    target.femanRadio = null;
  }
}
