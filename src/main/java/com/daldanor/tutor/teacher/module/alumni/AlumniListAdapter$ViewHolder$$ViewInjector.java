/*
 * Binds the nine views of one alumni list row to the fields of AlumniListAdapter.ViewHolder, and
 * can unbind them again. inject looks up each view by resource id in the row's root view through
 * the ButterKnife finder and casts it to the field's widget type. reset sets the same nine fields
 * back to null.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class AlumniListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from the inflated row layout and names the field
   * in its message, so every id here must exist in item_alumni_list.
   */
  public static void inject(ButterKnife.Finder finder, final AlumniListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.usernameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.dateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.deleteButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.contentText = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridPic, "field 'gridPic'");
    target.picGrid = (GridView) view;
    view = finder.findRequiredView(source, R.id.tvLike, "field 'tvLike'");
    target.likeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCollection, "field 'tvCollection'");
    target.collectText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.commentText = (TextView) view;
  }

  /**
   * Drops only the holder's references; the views themselves are left untouched.
   */
  public static void reset(AlumniListAdapter.ViewHolder target) {
    target.avatar = null;
    target.usernameText = null;
    target.dateText = null;
    target.deleteButton = null;
    target.contentText = null;
    target.picGrid = null;
    target.likeText = null;
    target.collectText = null;
    target.commentText = null;
  }
}
