/*
 * Binds AlumniActivity's toolbar, list and refresh layout from a view source and sends list item
 * clicks to openDetail; reset clears the same three fields.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class AlumniActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlumniActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    // findRequiredView puts this description string in the exception ButterKnife throws when the
    // id is missing. The raw item position, header row included, is passed to openDetail.
    view = finder.findRequiredView(source, R.id.listview_alumni, "field 'listviewAlumni' and method 'onItemClick'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.openDetail(position);
        }
      });
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.listrefresh_alumni, "field 'listrefreshAlumni'");
  }

  /**
   * Only the field references are cleared; the item-click listener stays on the list view.
   */
  public static void reset(AlumniActivity target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
