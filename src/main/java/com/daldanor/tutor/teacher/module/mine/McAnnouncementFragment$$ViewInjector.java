/*
 * Looks up the announcement fragment's list, delete button, option bar and refresh layout in its
 * inflated view, and routes row clicks and the delete and finish buttons to fragment methods.
 * inject needs the layout in place first. reset clears only the four view fields and leaves the
 * listeners on the views.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class McAnnouncementFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final McAnnouncementFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string is what it reports then; the same view becomes both the field and the listener host.
    view = finder.findRequiredView(source, R.id.list_announcement, "field 'listAnnouncement' and method 'onItemClick'");
    target.listAnnouncement = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the row position is passed on; the fragment indexes its own list with it, so that
          // list and the adapter's data must stay in step.
          target.openDetail(position);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteAlumni'");
    target.btnDelete = (Button) view;
    // A click here starts the delete flow for whatever the adapter currently has selected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.deleteSelected();
        }
      });
    // These two views are bound as fields only, with no listener.
    target.layoutOption = (LinearLayout) finder.findRequiredView(source, R.id.layout_option, "field 'layoutOption'");
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    // The finish button is never stored in a field; only its click is used, which hands control to
    // the host activity.
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'btnFinish'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.finishSelection();
        }
      });
  }

  /**
   * Nulls the views after the fragment's view is destroyed; the fragment's load callbacks test
   * refreshLayout for null to notice this.
   */
  public static void reset(McAnnouncementFragment target) {
    target.listAnnouncement = null;
    target.btnDelete = null;
    target.layoutOption = null;
    target.refreshLayout = null;
  }
}
