/*
 * A FrameLayout that stacks a full-size ViewPager under a horizontal row of indicator dots along
 * its bottom edge, aligned right. Callers fill the row with addDot, empty it with clearDots, and
 * show or hide it while the pager stays visible. Calls that set the adapter, the current page and
 * the page listener go to the inner ViewPager, which getViewPager also returns.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daldanor.tutor.teacher.util.DensityUtil;

public class AdViewPageLayout extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;

    public AdViewPageLayout(Context context) {
        super(context);
        // Every constructor builds the children, so the layout works both when created in code and
        // when inflated from XML.
        initViews(context);
    }

    public AdViewPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AdViewPageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        viewPager = new ViewPager(context);
        viewPager.setLayoutParams(layoutParams);

        dotsLayout = new LinearLayout(context);
        dotsLayout.setBackgroundResource(android.R.color.transparent);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width with bottom gravity puts the row at the bottom, and setHorizontalGravity
        // below pushes the dots to the right end.
        pointParams.gravity=Gravity.BOTTOM | Gravity.RIGHT;
        // Top and bottom padding come from DensityUtil.dip2px for 3; there is no horizontal
        // padding.
        int padding=DensityUtil.dip2px(context, 3);
        dotsLayout.setPadding(0, padding, 0, padding);
        dotsLayout.setLayoutParams(pointParams);
        dotsLayout.setHorizontalGravity(Gravity.RIGHT);

        addView(viewPager);
        // Added after the pager, so the dots are drawn on top of it.
        addView(dotsLayout);
    }

    public void showViewPagerOnly() {
        viewPager.setVisibility(View.VISIBLE);
        dotsLayout.setVisibility(View.GONE);
    }

    public void addDot(View view, LinearLayout.LayoutParams layoutParams) {
        dotsLayout.addView(view, layoutParams);
    }

    public void showViewPagerWithDots() {
        viewPager.setVisibility(View.VISIBLE);
        dotsLayout.setVisibility(View.VISIBLE);
    }

    public void clearDots() {
        dotsLayout.removeAllViews();
    }

    public LinearLayout getLayoutDots() {
        return dotsLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setCurrentItem(int position) {
        // Jumps to the page without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // setOnPageChangeListener holds only one listener, so a later call replaces the earlier
        // one.
        viewPager.setOnPageChangeListener(listener);
    }
}
