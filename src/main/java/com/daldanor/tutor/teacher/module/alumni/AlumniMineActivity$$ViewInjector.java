/*
 * Binds the toolbar, list and refresh layout of AlumniMineActivity by resource id and wires two
 * clicks. A tap on a list row calls openDetail with the row's position, and a tap on the publish
 * view calls openPublish. reset clears only the three fields; the click listeners stay on their
 * views.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class AlumniMineActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.alumni.AlumniMineActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.listMineAlumni, "field 'listMineAlumni' and method 'onItemClick'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Passes the adapter position, which openDetail uses as an index into the activity's
          // items list.
          target.openDetail(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.refreshMineAlumni, "field 'refreshMineAlumni'");
    target.refreshLayout = (SwipyRefreshLayout) view;
    // This view is looked up only to attach the click listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.wantPublish, "method 'wantPublish'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.openPublish();
        }
      });
  }

  public static void reset(com.daldanor.tutor.teacher.module.alumni.AlumniMineActivity target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
