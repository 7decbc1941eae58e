/*
 * Binds SelectApplicationTypeActivity's list, toolbar and refresh layout from the activity's
 * content view, and routes list item clicks to target.selectType with the clicked position. reset
 * nulls the three fields but does not remove the click listener set on the list.
 */
package com.daldanor.tutor.teacher.module.application;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class SelectApplicationTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectApplicationTypeActivity target, Object source) {
    View view;
    // One required lookup serves both the field and the click handler, so the quoted text names
    // both if the view is missing.
    view = finder.findRequiredView(source, R.id.list_application_type, "field 'listApplicationType' and method 'onItemClick'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is passed on; selectType resolves it against the activity's types
          // list.
          target.selectType(position);
        }
      });
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
  }

  public static void reset(SelectApplicationTypeActivity target) {
    target.listView = null;
    target.toolbar = null;
    target.refreshLayout = null;
  }
}
