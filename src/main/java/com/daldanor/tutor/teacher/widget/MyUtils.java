/*
 * dp and sp to pixel conversions for chart views; the dp forms delegate to DensityUtil, while sp
 * uses the scaled density, which also follows the user's font size setting.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;

import com.daldanor.tutor.teacher.util.DensityUtil;

/**
 * dp/sp 与 px 的换算，供图表控件使用
 */
public class MyUtils {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds halves up for positive input: 14 sp at scaled density 2.0 gives 28 + 0.5 = 28.5,
        // cast to 28.
        return (int) (spValue * scale + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        return sp2px(context, spValue);
    }
}
