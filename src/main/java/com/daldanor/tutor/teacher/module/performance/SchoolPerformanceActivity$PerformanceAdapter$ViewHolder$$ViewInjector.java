/*
 * Fills one list row's ViewHolder with its nine views and can null them again. The holder's
 * constructor calls inject with the row's root view as source. Each lookup is by a fixed resource
 * id, and each view is cast to the type of the field it fills.
 */
package com.daldanor.tutor.teacher.module.performance;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SchoolPerformanceActivity$PerformanceAdapter$ViewHolder$$ViewInjector
{
  /**
   * Every lookup is required. A row layout lacking any of these views makes the finder fail with
   * the quoted field name instead of leaving a null that getView would later dereference.
   */
  public static void inject(ButterKnife.Finder finder, final SchoolPerformanceActivity.PerformanceAdapter.ViewHolder target, Object source)
  {
    target.ivAvatar = ((ImageView)finder.findRequiredView(source, 2131493118, "field 'ivAvatar'"));
    target.tvTeacherName = ((TextView)finder.findRequiredView(source, 2131493399, "field 'tvTeacherName'"));
    target.tvSubject = ((TextView)finder.findRequiredView(source, 2131493400, "field 'tvSubject'"));
    target.tvIsBoss = ((TextView)finder.findRequiredView(source, 2131493401, "field 'tvIsBoss'"));
    target.tvCategory = ((TextView)finder.findRequiredView(source, 2131493155, "field 'tvCategory'"));
    target.tvCreateTime = ((TextView)finder.findRequiredView(source, 2131493402, "field 'tvCreateTime'"));
    target.tvEvaluation = ((TextView)finder.findRequiredView(source, 2131493403, "field 'tvEvaluation'"));
    target.btnReplay = ((Button)finder.findRequiredView(source, 2131493404, "field 'btnReplay'"));
    target.btnUnRead = ((Button)finder.findRequiredView(source, 2131493405, "field 'btnUnRead'"));
  }
  
  /**
   * Nulls every holder field, so the holder no longer references the row's views.
   */
  public static void reset(SchoolPerformanceActivity.PerformanceAdapter.ViewHolder target)
  {
    target.ivAvatar = null;
    target.tvTeacherName = null;
    target.tvSubject = null;
    target.tvIsBoss = null;
    target.tvCategory = null;
    target.tvCreateTime = null;
    target.tvEvaluation = null;
    target.btnReplay = null;
    target.btnUnRead = null;
  }
}
