/*
 * Subclasses NumericWheelAdapter, passing the context through and adding no behaviour of its own.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.content.Context;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

public class WheelDateAdapter extends NumericWheelAdapter {

    public WheelDateAdapter(Context context) {
        super(context);
    }
}
