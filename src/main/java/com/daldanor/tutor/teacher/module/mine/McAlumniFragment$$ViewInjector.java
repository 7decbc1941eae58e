/*
 * Binds McAlumniFragment's views and wires its handlers. A tap on a list row calls openDetail with
 * the row position, the delete button calls deleteSelected, and a third view calls finishPage. The
 * fragment runs inject from onCreateView and reset from onDestroyView.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import refresh.library.SwipyRefreshLayout;

public class McAlumniFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final McAlumniFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493349, "field 'listAlumni' and method 'onItemClick'");
    target.listAlumni = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          android.view.View itemView,
          int position,
          long id
        ) {
          target.openDetail(position);
        }
      });
    view = finder.findRequiredView(source, 2131493347, "field 'btnDelete' and method 'deleteAlumni'");
    target.btnDelete = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View v) {
          target.deleteSelected();
        }
      });
    target.layoutOption = finder.findRequiredView(source, 2131492981, "field 'layoutOption'");
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, 2131493033, "field 'refreshLayout'");
    // Only a click listener is attached to this view; no field holds it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131493348, "method 'btnFinish'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View v) {
          target.finishPage();
        }
      });
  }

  /**
   * Nulls the four view fields. The fragment's network callbacks test refreshLayout for null to
   * tell that its views are gone.
   */
  public static void reset(McAlumniFragment target) {
    target.listAlumni = null;
    target.btnDelete = null;
    target.layoutOption = null;
    target.refreshLayout = null;
  }
}
