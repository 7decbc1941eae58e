/*
 * Stand-in for the android-spinnerwheel widget library (antistatic.spinnerwheel.AbstractWheel): a
 * wheel of texts from a WheelViewAdapter with one current item. The current item moves by a drag
 * (one item per item height dragged), a fling (further the faster) or a tap above or below the
 * middle (one item). setCurrentItem and each move tell the changing listeners.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View
{
    protected WheelViewAdapter viewAdapter;

    protected int currentItem;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final GestureDetector gestureDetector;

    private float dragged;

    public AbstractWheel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                dragged = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                dragged += distanceY;
                int steps = (int) (dragged / getItemHeight());
                if(steps != 0)
                {
                    dragged -= steps * getItemHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                setCurrentItem(currentItem - (int) (velocityY / (getItemHeight() * 8)));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                setCurrentItem(currentItem + (e.getY() < getHeight() / 2f ? -1 : 1));
                return true;
            }
        });
    }

    /** The height of one item, in pixels. */
    protected abstract float getItemHeight();

    public void setViewAdapter(WheelViewAdapter viewAdapter)
    {
        this.viewAdapter = viewAdapter;
        currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
        invalidate();
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    /** Moves to the item (kept within the items) and tells the changing listeners. */
    public void setCurrentItem(int index)
    {
        if(viewAdapter == null || viewAdapter.getItemsCount() == 0)
        {
            return;
        }
        // Out-of-range indices are clamped to the first or last item here. The library's wheel
        // instead ignores them, or wraps around when it is cyclic.
        int newItem = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if(newItem != currentItem)
        {
            int oldItem = currentItem;
            currentItem = newItem;
            invalidate();
            for(OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners))
            {
                listener.onChanged(this, oldItem, newItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener)
    {
        changingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(!isEnabled() || viewAdapter == null)
        {
            return false;
        }
        return gestureDetector.onTouchEvent(event);
    }
}
