/*
 * Makes a GridView report the full height of all its rows by measuring height as AT_MOST with a
 * very large size, so it can sit inside a scrolling parent without scrolling itself.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NestGridView extends GridView {


    public NestGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NestGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public NestGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
