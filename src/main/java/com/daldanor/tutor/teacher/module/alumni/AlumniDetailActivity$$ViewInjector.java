/*
 * Binds AlumniDetailActivity's toolbar, comment list, refresh layout, comment input and the praise
 * and collect icons. It then attaches click listeners that pass taps to onPraiseClick,
 * onCollectClick and onSendClick. reset nulls the six bound fields.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class AlumniDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlumniDetailActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.recommentList = (ListView) finder.findRequiredView(source, R.id.listRecomment, "field 'listRecomment'");
    target.refreshLayout = (SwipyRefreshLayout) finder.findRequiredView(source, R.id.refreshAlumni, "field 'refreshAlumni'");
    target.recommentInput = (EditText) finder.findRequiredView(source, R.id.editRecomment, "field 'editRecomment'");
    View view;
    // Each findRequiredView throws if the id is missing from source and names this description
    // string. The praise icon is both stored in a field and used as its own click target.
    view = finder.findRequiredView(source, R.id.ivPraise, "field 'ivPraise' and method 'praise'");
    target.praiseIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onPraiseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.collectIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onCollectClick();
        }
      });
    // The send button is only wired for clicks and kept in no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnSend, "method 'btnSend'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onSendClick();
        }
      });
  }

  /**
   * Listeners attached in inject stay on their views after reset.
   */
  public static void reset(AlumniDetailActivity target) {
    target.toolbar = null;
    target.recommentList = null;
    target.refreshLayout = null;
    target.recommentInput = null;
    target.praiseIcon = null;
    target.collectIcon = null;
  }
}
