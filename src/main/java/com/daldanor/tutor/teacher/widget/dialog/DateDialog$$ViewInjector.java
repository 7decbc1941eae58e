/*
 * Binds DateDialog's header text and three wheel fields from the inflated layout, and routes the
 * cancel and confirm buttons to the dialog's click methods. Each lookup is required, so a missing
 * id makes the finder fail with the given description instead of leaving a null field. Fields are
 * assigned directly, so they cannot be private in DateDialog.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class DateDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DateDialog target, Object source) {
        target.dateDescView = (TextView) finder.findRequiredView(source, R.id.tv_date_desc, "field 'tvDateDesc'");
        target.wheelYear = (WheelVerticalView) finder.findRequiredView(source, R.id.wheel_year, "field 'wheelYear'");
        target.wheelMonth = (WheelVerticalView) finder.findRequiredView(source, R.id.wheel_month, "field 'wheelMonth'");
        target.wheelDate = (WheelVerticalView) finder.findRequiredView(source, R.id.wheel_date, "field 'wheelDate'");
        finder.findRequiredView(source, R.id.btn_cancel, "method 'btnCancel'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onCancelClick();
                    }
                });
        finder.findRequiredView(source, R.id.btn_sure, "method 'btnSure'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onConfirmClick();
                    }
                });
    }

    /**
     * Only the field references are cleared; the button listeners set by inject stay attached.
     */
    public static void reset(DateDialog target) {
        target.dateDescView = null;
        target.wheelYear = null;
        target.wheelMonth = null;
        target.wheelDate = null;
    }
}
