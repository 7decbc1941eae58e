/*
 * Binds ScoreTimesActivity's toolbar, exam list and swipe-refresh layout, and installs a list
 * click listener that forwards taps to the activity; reset clears the three fields. Each lookup
 * throws when its view is missing.
 */
package com.daldanor.tutor.teacher.module.score;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ScoreTimesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.score.ScoreTimesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, 2131493153, "field 'listScoreTimes' and method 'onItemClic'");
    // The same view is also cast to AdapterView to attach the listener, which captures target and
    // so keeps a reference to the activity while the list holds the listener.
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is forwarded; the row view and the adapter id are dropped.
          target.selectScoreTimes(position);
        }
      });
    view = finder.findRequiredView(source, 2131492993, "field 'refresh'");
    target.refreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.daldanor.tutor.teacher.module.score.ScoreTimesActivity target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
