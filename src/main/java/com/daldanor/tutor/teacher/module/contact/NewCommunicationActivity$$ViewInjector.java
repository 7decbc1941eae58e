/*
 * Binds the new-communication screen's toolbar, name field and contact grid to the activity's
 * fields, and wires the right-hand text view's click to the activity's save method; reset clears
 * the three view fields again.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.NestGridView;

public class NewCommunicationActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a description string that names the field or method being
   * bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.contact.NewCommunicationActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.editCommuName = (EditText) finder.findRequiredView(source, R.id.edit_commu_name, "field 'editCommuName'");
    target.gridContact = (NestGridView) finder.findRequiredView(source, R.id.grid_contact, "field 'gridContact'");
    View view = finder.findRequiredView(source, R.id.right_text, "method 'save'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View clickedView) {
        target.save();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener set on the right-hand text view stays
   * attached.
   */
  public static void reset(com.daldanor.tutor.teacher.module.contact.NewCommunicationActivity target) {
    target.toolbar = null;
    target.editCommuName = null;
    target.gridContact = null;
  }
}
