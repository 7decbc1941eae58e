/*
 * Binds ScoreTrendActivity's toolbar, the radio group for the range choice, eight statistic text
 * views and the line chart by required id lookups, each throwing when its view is missing. reset
 * sets all eleven fields back to null. No listeners are attached here; the radio group's listener
 * is set in the activity's initView.
 */
package com.daldanor.tutor.teacher.module.score;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.widget.BrokenLineView;

// Generated code from Butter Knife. Do not modify!
public class ScoreTrendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.score.ScoreTrendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // The field names differ from the labels in the lookup descriptions; those labels appear only
    // in the exception message when a lookup fails.
    view = finder.findRequiredView(source, 2131493163, "field 'rgLastType'");
    target.lastTypeGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, 2131493155, "field 'tvCategory'");
    target.categoryText = (TextView) view;
    view = finder.findRequiredView(source, 2131493156, "field 'tvMaxScore'");
    target.maxScoreText = (TextView) view;
    view = finder.findRequiredView(source, 2131493157, "field 'tvMinScore'");
    target.minScoreText = (TextView) view;
    view = finder.findRequiredView(source, 2131493158, "field 'tvAverageScore'");
    target.averageScoreText = (TextView) view;
    view = finder.findRequiredView(source, 2131493159, "field 'tvLastScore'");
    target.lastScoreText = (TextView) view;
    view = finder.findRequiredView(source, 2131493160, "field 'tvGradeRanking'");
    target.gradeRankingText = (TextView) view;
    view = finder.findRequiredView(source, 2131493161, "field 'tvJibuRanking'");
    target.jibuRankingText = (TextView) view;
    view = finder.findRequiredView(source, 2131493162, "field 'tvClassRanking'");
    target.classRankingText = (TextView) view;
    view = finder.findRequiredView(source, 2131493166, "field 'brokenLine'");
    target.brokenLineView = (BrokenLineView) view;
  }

  /**
   * Clears every field that inject set, so the activity no longer references these views after
   * reset.
   */
  public static void reset(com.daldanor.tutor.teacher.module.score.ScoreTrendActivity target) {
    target.toolbar = null;
    target.lastTypeGroup = null;
    target.categoryText = null;
    target.maxScoreText = null;
    target.minScoreText = null;
    target.averageScoreText = null;
    target.lastScoreText = null;
    target.gradeRankingText = null;
    target.jibuRankingText = null;
    target.classRankingText = null;
    target.brokenLineView = null;
  }
}
