/*
 * Binds the views of the MineFragment layout onto that fragment's fields, wires two click
 * handlers, and clears the fields again in reset. inject looks up each view by its resource id
 * under source, casts it to the field's widget type and stores it. reset nulls the same seven
 * fields so a torn-down view hierarchy is no longer held. inject needs the inflated layout, and
 * reset belongs after the view is destroyed.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.View;

import butterknife.ButterKnife;

public class MineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.main.MineFragment target, Object source) {
    target.avatar = (android.widget.ImageView) finder.findRequiredView(source, 2131493118, "field 'ivAvatar'");
    target.sexIcon = (android.widget.ImageView) finder.findRequiredView(source, 2131493346, "field 'ivSex'");
    target.username = (android.widget.TextView) finder.findRequiredView(source, 2131493127, "field 'tvUsername'");
    target.className = (android.widget.TextView) finder.findRequiredView(source, 2131493074, "field 'tvClassName'");
    target.category = (android.widget.TextView) finder.findRequiredView(source, 2131493155, "field 'tvCategory'");
    target.signature = (android.widget.TextView) finder.findRequiredView(source, 2131493125, "field 'tvSignature'");
    View view;
    // One lookup serves both the gridView field and the item click listener. A grid tap forwards
    // only the position to openMenuItem, which maps it onto the fragment's menu list.
    view = finder.findRequiredView(source, 2131493069, "field 'gridview' and method 'onItemClick'");
    target.gridView = (android.widget.GridView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> parent,
          android.view.View itemView,
          int position,
          long id
        ) {
          target.openMenuItem(position);
        }
      });
    view = finder.findRequiredView(source, 2131493345, "method 'personInfoDetail'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.openPersonInfo();
        }
      });
  }

  public static void reset(com.daldanor.tutor.teacher.module.main.MineFragment target) {
    target.avatar = null;
    target.sexIcon = null;
    target.username = null;
    target.className = null;
    target.category = null;
    target.signature = null;
    target.gridView = null;
  }
}
