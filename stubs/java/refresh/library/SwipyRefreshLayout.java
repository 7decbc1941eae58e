/*
 * Stand-in for the SwipyRefreshLayout widget library (refresh.library.SwipyRefreshLayout): the
 * support library's SwipeRefreshLayout with a pull up as well. A pull down at the top of the
 * list reports onRefresh(TOP); a pull up once the list cannot scroll further down reports
 * onRefresh(BOTTOM) and shows the spinner. Which pulls count: setDirection, or the layout
 * attribute app:srl_direction="top|bottom|both" (default top).
 * (The stand-ins' resources are reached through com.easemob.easeui.R, see the pom's aapt call.)
 */
package refresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.easemob.easeui.R;

public class SwipyRefreshLayout extends SwipeRefreshLayout
{
    /** How far (in dp) the user must pull up before a bottom refresh starts. */
    private static final float BOTTOM_PULL_DP = 48;

    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;

    private OnRefreshListener listener;

    private final int touchSlop;

    private float downY;

    private boolean pullingUp;

    public SwipyRefreshLayout(Context context)
    {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if(attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipyRefreshLayout);
            direction = SwipyRefreshLayoutDirection.values()[a.getInt(R.styleable.SwipyRefreshLayout_srl_direction, 0)];
            a.recycle();
        }
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if(listener != null)
                {
                    listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener)
    {
        this.listener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction)
    {
        this.direction = direction;
    }

    /** A layout that does not refresh from the top acts as if its list could always scroll up. */
    @Override
    public boolean canChildScrollUp()
    {
        return direction == SwipyRefreshLayoutDirection.BOTTOM || super.canChildScrollUp();
    }

    private boolean canChildScrollDown()
    {
        for(int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if(!(child instanceof ImageView))
            {
                return child.canScrollVertically(1);
            }
        }
        return false;
    }

    private boolean bottomPullAllowed()
    {
        return direction != SwipyRefreshLayoutDirection.TOP && isEnabled() && !isRefreshing() && !canChildScrollDown();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if(ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            downY = ev.getY();
            pullingUp = false;
        }
        else if(ev.getActionMasked() == MotionEvent.ACTION_MOVE && bottomPullAllowed() && downY - ev.getY() > touchSlop)
        {
            pullingUp = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if(!pullingUp && ev.getActionMasked() == MotionEvent.ACTION_MOVE && bottomPullAllowed() && downY - ev.getY() > touchSlop)
        {
            pullingUp = true;
        }
        if(!pullingUp)
        {
            return super.onTouchEvent(ev);
        }
        if(ev.getActionMasked() == MotionEvent.ACTION_UP)
        {
            pullingUp = false;
            if(downY - ev.getY() > BOTTOM_PULL_DP * getResources().getDisplayMetrics().density)
            {
                // The spinner shown here is the support library's own, drawn at the top, and
                // nothing follows the finger while the user pulls up. The SwipyRefreshLayout
                // library draws its own circle, which follows the pull up from the bottom and
                // spins there.
                setRefreshing(true);
                if(listener != null)
                {
                    listener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                }
            }
        }
        else if(ev.getActionMasked() == MotionEvent.ACTION_CANCEL)
        {
            pullingUp = false;
        }
        return true;
    }

    public interface OnRefreshListener
    {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
