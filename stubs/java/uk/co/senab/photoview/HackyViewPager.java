// Stand-in for the HackyViewPager of the PhotoView library's sample: a ViewPager of PhotoViews that
// ignores the IllegalArgumentException a pinch zoom can make ViewPager throw while intercepting.
package uk.co.senab.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager
{
    public HackyViewPager(Context context)
    {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        try
        {
            return super.onInterceptTouchEvent(ev);
        }
        catch(IllegalArgumentException e)
        {
            return false;
        }
    }
}
