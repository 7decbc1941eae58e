/*
 * Looks up the required toolbar view in the source and assigns it to the activity's toolbar field
 * when ButterKnife.inject runs; reset drops the reference again.
 */
package com.daldanor.tutor.teacher.module.score;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ScoreInquiryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.score.ScoreInquiryActivity target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this id.
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  public static void reset(com.daldanor.tutor.teacher.module.score.ScoreInquiryActivity target) {
    target.toolbar = null;
  }
}
