/*
 * A NumericWheelAdapter subclass that only passes the context to its parent; it adds no other
 * behaviour.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.content.Context;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

public class WheelMonthAdapter extends NumericWheelAdapter {

    public WheelMonthAdapter(Context context) {
        super(context);
    }
}
