/*
 * Fills a row holder with the row's exam-name text, date text and selection icon, looked up in the
 * view passed to the ViewHolder constructor; reset clears all three fields.
 */
package com.daldanor.tutor.teacher.module.score;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ScoreTimesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.score.ScoreTimesAdapter.ViewHolder target, Object source) {
    View view;
    // Each required lookup throws when the row layout lacks the id, so the row layout and these
    // ids must stay in step.
    view = finder.findRequiredView(source, 2131493149, "field 'tvScoreTimes'");
    target.nameText = (TextView) view;
    view = finder.findRequiredView(source, 2131493136, "field 'tvDate'");
    target.dateText = (TextView) view;
    view = finder.findRequiredView(source, 2131493415, "field 'ivSlected'");
    target.selectedIcon = (ImageView) view;
  }

  public static void reset(com.daldanor.tutor.teacher.module.score.ScoreTimesAdapter.ViewHolder target) {
    target.nameText = null;
    target.dateText = null;
    target.selectedIcon = null;
  }
}
