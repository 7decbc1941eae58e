/*
 * Extends NumericWheelAdapter without changes, only forwarding the given context to the parent
 * constructor.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.content.Context;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

/**
 * 自定义年份adapter
 */
public class WheelYearAdapter extends NumericWheelAdapter {

    public WheelYearAdapter(Context context) {
        super(context);
    }
}
