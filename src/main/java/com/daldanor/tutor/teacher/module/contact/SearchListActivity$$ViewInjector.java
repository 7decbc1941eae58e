/*
 * Binds the search screen's input field and result list to the activity and wires the back image's
 * click to the activity's back method; reset clears both fields but leaves that listener in place.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class SearchListActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a description string that names the bound field or method.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.SearchListActivity target, Object source) {
    target.editSearch = (EditText) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.list, "field 'listView'");
    View view = finder.findRequiredView(source, R.id.img_back, "method 'back'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View clickedView) {
        target.back();
      }
    });
  }

  public static void reset(com.daldanor.tutor.teacher.module.contact.SearchListActivity target) {
    target.editSearch = null;
    target.listView = null;
  }
}
