/*
 * Keeps pull-to-refresh from taking horizontal swipes. The X position of each down event is
 * stored, and a move that drifts sideways past the system touch slop is not intercepted, so the
 * gesture stays with the child. Every other event goes to SwipeRefreshLayout's own interception.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ViewPagerSwipRefreshLayout extends SwipeRefreshLayout{
    private int touchSlop;
    private float downX;

    public ViewPagerSwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        // Scaled touch slop is the platform's minimum drag distance in pixels for this display, so
        // the threshold scales with screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float mx = ev.getX();
                // horizontal drags are left to the child (e.g. a ViewPager)
                if (Math.abs(mx - downX) > touchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
