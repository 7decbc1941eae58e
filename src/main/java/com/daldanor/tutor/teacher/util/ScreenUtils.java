/*
 * Reads the default display's size in pixels from the WindowManager obtained through the given
 * context.
 */
package com.daldanor.tutor.teacher.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    private static final String TAG = ScreenUtils.class.getSimpleName();

    public static int getScreenWidth (Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight (Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics (Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics are fetched on every call, so width and height follow the current
        // orientation.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
