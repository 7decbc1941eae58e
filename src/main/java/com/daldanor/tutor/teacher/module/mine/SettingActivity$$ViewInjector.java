/*
 * Generated ButterKnife injector for SettingActivity. inject copies eight views from the inflated
 * layout into the activity's fields and attaches click listeners to five layout rows, each
 * forwarding to one public activity method. reset nulls only the eight fields.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class SettingActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids makes injection fail. The quoted
   * text only describes the binding in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.daldanor.tutor.teacher.module.mine.SettingActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.voiceCheck = (CheckBox) finder.findRequiredView(source, R.id.cb_voice, "field 'cbVoice'");
    target.shockCheck = (CheckBox) finder.findRequiredView(source, R.id.cb_shock, "field 'cbShock'");
    target.noDisturbCheck = (CheckBox) finder.findRequiredView(source, R.id.cb_no_disturb, "field 'cbNoDisturb'");
    target.startDateText = (TextView) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.endDateText = (TextView) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.noDisturbLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_disturb_date, "field 'layoutNoDisturbDate'");
    target.versionNameText = (TextView) finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    View view;
    // The quoted name 'changeStartDate' is not what gets called: the listener invokes
    // showStartTimePicker, so renaming that method means editing this call, not the string.
    view = finder.findRequiredView(source, R.id.layout_start_date, "method 'changeStartDate'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.showStartTimePicker();
        }
      });
    // Likewise, the end-time row calls showEndTimePicker despite its 'changeEndDate' label.
    view = finder.findRequiredView(source, R.id.layout_end_date, "method 'changeEndDate'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.showEndTimePicker();
        }
      });
    // The logout, about-us and version rows each call the activity method of the same name.
    view = finder.findRequiredView(source, R.id.layout_logout, "method 'logout'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.logout();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_about_us, "method 'aboutUs'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.aboutUs();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_check_version, "method 'checkVersion'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.checkVersion();
        }
      });
  }

  /**
   * The five clickable rows are not stored in fields, so their listeners stay attached after
   * reset. Only the view references below are dropped.
   */
  public static void reset(com.daldanor.tutor.teacher.module.mine.SettingActivity target) {
    target.toolbar = null;
    target.voiceCheck = null;
    target.shockCheck = null;
    target.noDisturbCheck = null;
    target.startDateText = null;
    target.endDateText = null;
    target.noDisturbLayout = null;
    target.versionNameText = null;
  }
}
