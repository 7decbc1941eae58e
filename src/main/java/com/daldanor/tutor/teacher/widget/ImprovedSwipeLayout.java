package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.daldanor.tutor.teacher.R;

public class ImprovedSwipeLayout extends SwipeRefreshLayout {
    private static final String TAG = ImprovedSwipeLayout.class.getCanonicalName();
    private View contentView;
    private int contentId;

    public ImprovedSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the styleable holds the content id. A default of 0 means none was given.
        TypedArray a
                = context.obtainStyledAttributes(attrs,
                R.styleable.ImprovedSwipeLayoutAttrs);
        contentId = a.getResourceId(R.styleable.ImprovedSwipeLayoutAttrs_scrollableChildId, 0);
        // This lookup may return null this early. ensureContentView repeats it while contentView
        // is null.
        contentView = findViewById(contentId);
        a.recycle();

    }

    /**
     * Make sure we have the right content view. Should only be called internally.
     */
    private void ensureContentView() {
        if (contentView == null) {
            contentView = findViewById(contentId);

        }
    }

    /**
     * @return Whether it is possible for the child view of this layout to
     * scroll up.
     */
    @Override
    public boolean canChildScrollUp() {
        // The SDK 14+ branch hands contentView to ViewCompat.
        boolean result = false;
        // Make sure we have the right view
        ensureContentView();
        // Check if we're on an API less than 14
        if (Build.VERSION.SDK_INT < 14) {
            if (contentView instanceof AbsListView) {
                // Listview, or subclass
                final AbsListView absListView = (AbsListView) contentView;
                // A list counts as scrolled when its first visible item is past position 0, or
                // when its first child's top is above the top padding.
                result = absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                result = contentView.getScrollY() > 0;
            }
            // Check if we're Api 14+
        } else {
            // Use Support Library to check
            result = ViewCompat.canScrollVertically(contentView, -1);
        }
        return result;
    }
}
