/*
 * Binds the toolbar, the only required view, into ConsumeInquiryActivity and clears it in reset.
 * inject fails if the layout lacks that view.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.view.View;

import butterknife.ButterKnife;

public class ConsumeInquiryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConsumeInquiryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
  }

  public static void reset(ConsumeInquiryActivity target) {
    target.toolbar = null;
  }
}
