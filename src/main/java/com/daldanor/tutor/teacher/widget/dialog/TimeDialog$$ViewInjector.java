/*
 * Binds TimeDialog's morning/evening, hour and minute wheels from the inflated layout, and routes
 * the left and right buttons to onCancelClick and onConfirmClick. Required lookups make a missing
 * id fail with the given description instead of leaving a field null. reset clears the three field
 * references and leaves the button listeners in place.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.view.View;

import antistatic.spinnerwheel.WheelVerticalView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class TimeDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TimeDialog target, Object source) {
        // Direct assignment to the target's fields means they must remain package-visible.
        target.wheelAmPm = (WheelVerticalView) finder.findRequiredView(source, R.id.wheel_am_pm, "field 'wheelAmPm'");
        target.wheelHours = (WheelVerticalView) finder.findRequiredView(source, R.id.wheel_hours, "field 'wheelHours'");
        target.wheelMinute = (WheelVerticalView) finder.findRequiredView(source, R.id.wheel_minute, "field 'wheelMinute'");
        finder.findRequiredView(source, R.id.left_button, "method 'btnLeft'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onCancelClick();
                    }
                });
        finder.findRequiredView(source, R.id.right_button, "method 'btnRight'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onConfirmClick();
                    }
                });
    }

    public static void reset(TimeDialog target) {
        target.wheelAmPm = null;
        target.wheelHours = null;
        target.wheelMinute = null;
    }
}
