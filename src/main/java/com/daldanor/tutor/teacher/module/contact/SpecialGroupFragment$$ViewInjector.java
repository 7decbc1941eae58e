/*
 * Binds the special-group fragment's list, refresh layout, option bar and two buttons from a view
 * source onto its fields, and routes the buttons' clicks to the fragment's own methods; reset
 * nulls the same five fields so nothing keeps the views after they are torn down.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class SpecialGroupFragment$$ViewInjector {
  /**
   * Each findRequiredView fails with the given description if the id is not in the source, so
   * every one of these views must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.SpecialGroupFragment target, Object source) {
    target.expandList = (android.widget.ExpandableListView) finder.findRequiredView(source, R.id.expandList, "field 'expandList'");
    target.refreshLayout = (refresh.library.SwipyRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    // One lookup both fills the button field and receives the click listener, which calls back
    // into the fragment captured as final.
    view = finder.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'btnCommunicate'");
    target.btnConnect = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View view) {
          target.btnCommunicate();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'btnSend'");
    target.btnSend = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View view) {
          target.btnSend();
        }
      });
    target.layoutOptions = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layoutOptions, "field 'layoutOptions'");
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views
   * themselves.
   */
  public static void reset(com.daldanor.tutor.teacher.module.contact.SpecialGroupFragment target) {
    target.expandList = null;
    target.refreshLayout = null;
    target.btnConnect = null;
    target.btnSend = null;
    target.layoutOptions = null;
  }
}
