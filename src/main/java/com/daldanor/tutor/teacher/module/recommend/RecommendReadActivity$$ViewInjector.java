/*
 * Binds the list screen's views for RecommendReadActivity. inject looks up the toolbar, the list
 * and the refresh layout in source through the finder and stores them in the activity's
 * package-visible fields. It also routes list item clicks to openDetail, and reset nulls those
 * same three fields.
 */
package com.daldanor.tutor.teacher.module.recommend;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class RecommendReadActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final RecommendReadActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // A click passes the row position to openDetail, which uses it as an index into the activity's
    // recommendList.
    view = finder.findRequiredView(source, R.id.list_recommend_read, "field 'listRecommendRead' and method 'recommendReadDetail'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        target.openDetail(position);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refreshLayout = (SwipyRefreshLayout) view;
  }

  public static void reset(RecommendReadActivity target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
