/*
 * Binds NewContactsFragment's by-class radio button, category radio group and IM radio button from
 * its layout into the fragment's fields, and nulls all three in reset once the view is gone.
 */
package com.daldanor.tutor.teacher.module.main;

import butterknife.ButterKnife;

public class NewContactsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.main.NewContactsFragment target, Object source) {
    target.classRadio = (android.widget.RadioButton) finder.findRequiredView(source, 2131493029, "field 'rbByClass'");
    target.categoryGroup = (android.widget.RadioGroup) finder.findRequiredView(source, 2131493028, "field 'rgStudentCategory'");
    target.imRadio = (android.widget.RadioButton) finder.findRequiredView(source, 2131493341, "field 'rbByIm'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.main.NewContactsFragment target) {
    target.classRadio = null;
    target.categoryGroup = null;
    target.imRadio = null;
  }
}
