/*
 * Looks up the four text views of one notification row by id and assigns them to a
 * NotifycationAdapter.ViewHolder. The holder's constructor calls ButterKnife.inject(this, view),
 * which reaches this inject.
 */
package com.daldanor.tutor.teacher.module.notify;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class NotifycationAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotifycationAdapter.ViewHolder target, Object source) {
    target.contentText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.unreadText = (TextView) finder.findRequiredView(source, R.id.tv_un_read, "field 'mTvUnRead'");
    target.senderText = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.timeText = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
  }

  /**
   * Nulls the holder's fields so it stops referencing the row's views.
   */
  public static void reset(NotifycationAdapter.ViewHolder target) {
    target.contentText = null;
    target.unreadText = null;
    target.senderText = null;
    target.timeText = null;
  }
}
