/*
 * Binds seventeen views of the consumption statistics layout into ConsumeStatisticsActivity's
 * fields and attaches click listeners to the two date views. Each lookup uses findRequiredView,
 * which fails when the view is missing. Fields assigned before a failed lookup stay set and the
 * rest stay null. reset nulls the same seventeen fields.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.view.View;

import butterknife.ButterKnife;

public class ConsumeStatisticsActivity$$ViewInjector {
  /**
   * target is final because the two anonymous click listeners capture it to call back into the
   * activity.
   */
  public static void inject(ButterKnife.Finder finder, final ConsumeStatisticsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492978, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    // The quoted text only labels this lookup in the failure message; the field actually written
    // is startDate.
    view = finder.findRequiredView(source, 2131493003, "field 'tvStartDate' and method 'selecteStartDate'");
    target.startDate = (android.widget.TextView) view;
    // The listener ignores the clicked view and forwards to onStartDateClick. Renaming that method
    // means changing this call too.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onStartDateClick();
        }
      });
    view = finder.findRequiredView(source, 2131493004, "field 'tvEndDate' and method 'selectEndDate'");
    target.endDate = (android.widget.TextView) view;
    // Same pattern as the start date: a click on endDate calls onEndDateClick.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onEndDateClick();
        }
      });
    view = finder.findRequiredView(source, 2131493006, "field 'tvBalance'");
    target.balanceText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493008, "field 'tvQueryTimeTotal'");
    target.queryTotalText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493009, "field 'tvTimeCunkuanTotal'");
    target.timeDepositTotalText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493013, "field 'tvQuncun'");
    target.depositText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493014, "field 'tvBuzhu'");
    target.subsidyText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493015, "field 'tvKoukuan'");
    target.deductionText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493018, "field 'tvPeridDayAverage'");
    target.periodDayAverage = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493019, "field 'tvClassDayAverage'");
    target.classDayAverage = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493020, "field 'tvClassDayAverageHigher'");
    target.classDayAverageHigher = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493024, "field 'tvTotalConsume'");
    target.totalConsume = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493025, "field 'tvClassBoyAverage'");
    target.classBoyAverage = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493026, "field 'tvClassBoyAverageHigher'");
    target.classBoyAverageHigher = (android.widget.TextView) view;
    // The lookups are independent of each other. Their order only decides which fields are already
    // set when one of them fails.
    view = finder.findRequiredView(source, 2131493022, "field 'tvClassSexAveargeTip'");
    target.classSexAverageTip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131493023, "field 'tvClassSexAveargeHigherTip'");
    target.classSexAverageHigherTip = (android.widget.TextView) view;
  }

  /**
   * Clears the field references only; the click listeners attached in inject stay on the views.
   */
  public static void reset(ConsumeStatisticsActivity target) {
    target.toolbar = null;
    target.startDate = null;
    target.endDate = null;
    target.balanceText = null;
    target.queryTotalText = null;
    target.timeDepositTotalText = null;
    target.depositText = null;
    target.subsidyText = null;
    target.deductionText = null;
    target.periodDayAverage = null;
    target.classDayAverage = null;
    target.classDayAverageHigher = null;
    target.totalConsume = null;
    target.classBoyAverage = null;
    target.classBoyAverageHigher = null;
    target.classSexAverageTip = null;
    target.classSexAverageHigherTip = null;
  }
}
