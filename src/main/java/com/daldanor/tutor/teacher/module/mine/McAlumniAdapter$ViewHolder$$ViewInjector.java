/*
 * Fills the ten view fields of an McAlumniAdapter.ViewHolder from a row view, and sets them back
 * to null again. The ViewHolder constructor calls ButterKnife.inject, which reaches inject here.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.widget.NestGridView;

public class McAlumniAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call throws, naming the quoted field, when source holds no view with
   * that number. A row layout that lacks any of the ten therefore makes the ViewHolder constructor
   * fail.
   */
  public static void inject(ButterKnife.Finder finder, final McAlumniAdapter.ViewHolder target, Object source) {
    target.editIcon = (ImageView) finder.findRequiredView(source, 2131493397, "field 'ivEdit'");
    target.avatar = (ImageView) finder.findRequiredView(source, 2131493118, "field 'ivAvatar'");
    target.username = (TextView) finder.findRequiredView(source, 2131493127, "field 'tvUsername'");
    target.date = (TextView) finder.findRequiredView(source, 2131493136, "field 'tvDate'");
    target.deleteIcon = (ImageView) finder.findRequiredView(source, 2131493361, "field 'ivDelete'");
    target.content = (TextView) finder.findRequiredView(source, 2131493104, "field 'tvContent'");
    target.picGrid = (NestGridView) finder.findRequiredView(source, 2131493201, "field 'gridPic'");
    target.collectionCount = (TextView) finder.findRequiredView(source, 2131493362, "field 'tvCollection'");
    target.likeCount = (TextView) finder.findRequiredView(source, 2131493363, "field 'tvLike'");
    target.commentCount = (TextView) finder.findRequiredView(source, 2131493364, "field 'tvComment'");
  }

  /**
   * Drops the references in the same order inject set them, and does not touch the views
   * themselves.
   */
  public static void reset(McAlumniAdapter.ViewHolder target) {
    target.editIcon = null;
    target.avatar = null;
    target.username = null;
    target.date = null;
    target.deleteIcon = null;
    target.content = null;
    target.picGrid = null;
    target.collectionCount = null;
    target.likeCount = null;
    target.commentCount = null;
  }
}
