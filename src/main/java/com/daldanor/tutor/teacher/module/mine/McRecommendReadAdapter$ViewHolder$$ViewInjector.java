/*
 * Finds the selector image and six text views of a collected recommended-reading row and stores
 * them in the row's holder; reset nulls them again. Each lookup is required, so the row layout
 * must contain all seven ids or binding fails, naming the field from its description.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class McRecommendReadAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, McRecommendReadAdapter.ViewHolder target, Object source) {
    target.ivEdit = (ImageView) finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvLookedCount = (TextView) finder.findRequiredView(source, R.id.tv_looked_count, "field 'tvLookedCount'");
    target.tvCommentCount = (TextView) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvPraise = (TextView) finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
  }

  /**
   * Clears exactly the fields inject assigns, so the holder no longer refers to the row's views.
   */
  public static void reset(McRecommendReadAdapter.ViewHolder target) {
    target.ivEdit = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvLookedCount = null;
    target.tvCommentCount = null;
    target.tvPraise = null;
  }
}
