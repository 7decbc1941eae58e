/*
 * Binds the grouped student screen's views into the fragment: the expandable list, the swipe
 * refresh layout, the options bar and two buttons. inject stores each button in a field and also
 * gives it a click listener: the first calls onConnectClick, the second onSendSmsClick. reset
 * nulls the five fields but leaves both listeners on their buttons.
 */
package com.daldanor.tutor.teacher.module.contact;

import butterknife.ButterKnife;

public class HandlerGroupFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.HandlerGroupFragment target, Object source) {
    android.view.View view;
    target.expandList = (android.widget.ExpandableListView) finder.findRequiredView(source, 2131492994, "field 'expandList'");
    target.refreshLayout = (refresh.library.SwipyRefreshLayout) finder.findRequiredView(source, 2131493033, "field 'refreshLayout'");
    // One lookup serves both the field and the listener. The description string is only used in
    // the error raised if the view is missing.
    view = finder.findRequiredView(source, 2131493338, "field 'btnConnect' and method 'btnCommunicate'");
    target.btnConnect = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onConnectClick();
        }
      });
    view = finder.findRequiredView(source, 2131493316, "field 'btnSend' and method 'btnSend'");
    target.btnSend = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onSendSmsClick();
        }
      });
    target.layoutOptions = (android.widget.LinearLayout) finder.findRequiredView(source, 2131493337, "field 'layoutOptions'");
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.HandlerGroupFragment target) {
    target.expandList = null;
    target.refreshLayout = null;
    target.btnConnect = null;
    target.btnSend = null;
    target.layoutOptions = null;
  }
}
