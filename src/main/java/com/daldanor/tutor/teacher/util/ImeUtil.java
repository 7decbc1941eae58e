/*
 * Controls the soft keyboard for an activity: init sets how the window reacts to it, and
 * hideSoftInput closes it from whatever view holds the window.
 */
package com.daldanor.tutor.teacher.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class ImeUtil {

    public static void init(Activity activity) {
        // Resize makes the layout shrink above the keyboard instead of being covered, and the
        // hidden state keeps the keyboard closed when the screen first opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused there is no focused view's token, so the decor view supplies
            // the window token the input manager needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
