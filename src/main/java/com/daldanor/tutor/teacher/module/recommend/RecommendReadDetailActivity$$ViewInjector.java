/*
 * Binds the detail screen's views for RecommendReadDetailActivity. inject finds the toolbar,
 * title, date, the three count labels, the web view, the two action buttons and the option layout
 * in source, assigning each to the matching activity field. The praise and collection buttons get
 * click listeners that call praise and collect, and reset clears every field that inject assigned.
 * Each lookup goes through findRequiredView, so all ten views are expected in the layout.
 */
package com.daldanor.tutor.teacher.module.recommend;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

// Generated code from Butter Knife. Do not modify!
public class RecommendReadDetailActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final RecommendReadDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_looked_count, "field 'tvLookedCount'");
    target.lookedCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.commentCount = (TextView) view;
    // The tv_praise view holds the praise count text, while btn_praise below is the clickable
    // praise button.
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.praiseCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.btn_praise, "field 'btnPraise' and method 'praise'");
    target.praiseButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.praise();
        }
      });
    // The handler calls collect on the activity, whose result flips the collect icon shown on this
    // button.
    view = finder.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'collection'");
    target.collectionButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.collect();
        }
      });
    view = finder.findRequiredView(source, R.id.laout_option, "field 'laoutOption'");
    target.optionLayout = (LinearLayout) view;
  }

  public static void reset(RecommendReadDetailActivity target) {
    target.toolbar = null;
    target.title = null;
    target.date = null;
    target.lookedCount = null;
    target.commentCount = null;
    target.praiseCount = null;
    target.webView = null;
    target.praiseButton = null;
    target.collectionButton = null;
    target.optionLayout = null;
  }
}
