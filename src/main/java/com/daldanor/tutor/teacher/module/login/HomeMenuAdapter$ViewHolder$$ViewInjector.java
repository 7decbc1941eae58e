/*
 * Binds HomeMenuAdapter.ViewHolder's icon, name and unread-count views from an item view, looking
 * each up by id through the Finder and casting it; reset nulls the same three fields. The
 * ViewHolder constructor triggers inject.
 */
package com.daldanor.tutor.teacher.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HomeMenuAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeMenuAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493395, "field 'mIvMenu'");
    target.ivMenu = (ImageView) view;
    view = finder.findRequiredView(source, 2131493396, "field 'mTvMenuName'");
    target.tvMenuName = (TextView) view;
    view = finder.findRequiredView(source, 2131493358, "field 'mTvUnRead'");
    target.tvUnRead = (TextView) view;
  }

  public static void reset(HomeMenuAdapter.ViewHolder target) {
    target.ivMenu = null;
    target.tvMenuName = null;
    target.tvUnRead = null;
  }
}
