/*
 * Binds ContactsFragment's view fields to the views with matching ids in the inflated layout, and
 * routes clicks on the two buttons to the fragment's methods. ContactsFragment calls inject from
 * onCreateView once its layout exists, and calls reset from onDestroyView so the fields stop
 * holding the old view hierarchy.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class ContactsFragment$$ViewInjector {
  /**
   * Each findRequiredView looks up an id in source; the description string names the target field
   * so a missing view produces a readable error instead of a silent null.
   */
  public static void inject(ButterKnife.Finder finder, final ContactsFragment target, Object source) {
    target.rbByClass = (RadioButton) finder.findRequiredView(source, R.id.rbByClass, "field 'rbByClass'");
    target.rgStudentCategory = (RadioGroup) finder.findRequiredView(source, R.id.rgStudentCategory, "field 'rgStudentCategory'");
    target.expandList = (ExpandableListView) finder.findRequiredView(source, R.id.expandList, "field 'expandList'");
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.expandListIm = (ExpandableListView) finder.findRequiredView(source, R.id.expandListIm, "field 'expandListIm'");
    target.layoutOptions = (LinearLayout) finder.findRequiredView(source, R.id.layoutOptions, "field 'layoutOptions'");
    target.expandHandlerList = (ExpandableListView) finder.findRequiredView(source, R.id.expandHandlerList, "field 'expandHandlerList'");
    target.expandListFocus = (ExpandableListView) finder.findRequiredView(source, R.id.expandListFocus, "field 'expandListFocus'");
    View view;
    // This view is stored in a field and also gets a click listener, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'btnCommunicate'");
    target.btnConnect = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // target is final so this anonymous listener can capture it; every click on btnConnect
          // is forwarded to ContactsFragment.btnCommunicate.
          target.btnCommunicate();
        }
      });
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'btnSend'");
    target.btnSend = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.btnSend();
        }
      });
  }

  /**
   * Nulling the fields lets the fragment drop its views; the fragment's network callbacks test
   * refreshLayout for null to skip UI updates after this has run.
   */
  public static void reset(ContactsFragment target) {
    target.rbByClass = null;
    target.rgStudentCategory = null;
    target.expandList = null;
    target.refreshLayout = null;
    target.expandListIm = null;
    target.layoutOptions = null;
    target.expandHandlerList = null;
    target.expandListFocus = null;
    target.btnConnect = null;
    target.btnSend = null;
  }
}
