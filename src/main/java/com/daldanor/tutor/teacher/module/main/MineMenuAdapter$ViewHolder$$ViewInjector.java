/*
 * Fills a menu grid cell's holder with the icon, title and unread-count badge views found under
 * the given cell view, and nulls those three fields in reset. A missing view makes the lookup fail
 * rather than leaving a field null.
 */
package com.daldanor.tutor.teacher.module.main;

import butterknife.ButterKnife;

public class MineMenuAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.main.MineMenuAdapter.ViewHolder target, Object source) {
    target.icon = (android.widget.ImageView) finder.findRequiredView(source, 2131493395, "field 'mIvMenu'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, 2131493396, "field 'mTvMenuName'");
    target.unreadBadge = (android.widget.TextView) finder.findRequiredView(source, 2131493358, "field 'mTvUnRead'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.main.MineMenuAdapter.ViewHolder target) {
    target.icon = null;
    target.title = null;
    target.unreadBadge = null;
  }
}
