/*
 * Stand-in for the SwipeMenuListView widget library (swipemenulistview.SwipeMenuListView): a
 * ListView whose rows carry a swipe menu. A swipe to the left on a row opens its menu (the
 * buttons the SwipeMenuCreator put in, at the row's right end), a swipe to the right or a touch
 * on another row closes it; a tap on a button calls
 * OnMenuItemClickListener.onMenuItemClick(position, menu, index), and the menu closes unless it
 * returns true.
 */
package swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Opens or closes a row's menu in one step when a horizontal swipe past the touch slop ends,
 * whichever way it went. The library instead drags the row with the finger while it moves and
 * animates it open or closed on release, opening only after a fling or a swipe longer than half
 * the menu's width.
 */
public class SwipeMenuListView extends ListView
{
    private SwipeMenuCreator menuCreator;

    private OnMenuItemClickListener onMenuItemClickListener;

    private final int touchSlop;

    private float downX;

    private float downY;

    private boolean swiping;

    private SwipeRow openRow;

    public SwipeMenuListView(Context context)
    {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator)
    {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener)
    {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private boolean isHorizontalSwipe(MotionEvent ev)
    {
        float dx = ev.getX() - downX;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if(ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            View touched = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            if(openRow != null && touched != openRow)
            {
                openRow.close();
                openRow = null;
            }
        }
        else if(ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev))
        {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        int action = ev.getActionMasked();
        if(!swiping && action == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev))
        {
            swiping = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if(!swiping)
        {
            return super.onTouchEvent(ev);
        }
        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            swiping = false;
            View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            if(row instanceof SwipeRow)
            {
                if(ev.getX() < downX)
                {
                    if(openRow != null && openRow != row)
                    {
                        openRow.close();
                    }
                    openRow = (SwipeRow) row;
                    openRow.open();
                }
                else
                {
                    ((SwipeRow) row).close();
                    if(openRow == row)
                    {
                        openRow = null;
                    }
                }
            }
        }
        return true;
    }

    public interface OnMenuItemClickListener
    {
        /** True keeps the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A row: the adapter's view over its menu; opening slides the view left to show the menu. */
    private class SwipeRow extends FrameLayout
    {
        final View content;

        final SwipeMenu menu;

        final LinearLayout menuView;

        int position;

        SwipeRow(View content, SwipeMenu menu)
        {
            super(content.getContext());
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for(int i = 0; i < menu.getMenuItems().size(); i++)
            {
                menuView.addView(itemView(menu.getMenuItems().get(i), i));
            }
            menuView.setVisibility(GONE);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        /**
         * Each button shows only the item's title, title size, title colour, background and width.
         * The library's menu item view also shows the item's icon when it has one.
         */
        private View itemView(SwipeMenuItem item, final int index)
        {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(item.getTitle());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            view.setTextColor(item.getTitleColor());
            view.setBackground(item.getBackground());
            view.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if(!keepOpen)
                    {
                        close();
                    }
                }
            });
            return view;
        }

        void open()
        {
            menuView.setVisibility(VISIBLE);
            int width = 0;
            for(SwipeMenuItem item : menu.getMenuItems())
            {
                width += item.getWidth();
            }
            content.setTranslationX(-width);
        }

        void close()
        {
            menuView.setVisibility(GONE);
            content.setTranslationX(0);
        }
    }

    /** Wraps each of the app adapter's views in a SwipeRow. */
    private class MenuAdapter implements ListAdapter
    {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter)
        {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            View content = adapter.getView(position, row != null ? row.content : null, parent);
            if(row == null || row.content != content)
            {
                if(content.getParent() instanceof ViewGroup)
                {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                // The menu is built only when a row is created, and the creator gets it without a
                // view type. The library sets the position's item view type on each new menu
                // before passing it to the creator.
                SwipeMenu menu = new SwipeMenu(getContext());
                if(menuCreator != null)
                {
                    menuCreator.create(menu);
                }
                row = new SwipeRow(content, menu);
            }
            if(row == openRow)
            {
                openRow = null;
            }
            row.close();
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled()
        {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position)
        {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer)
        {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer)
        {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount()
        {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position)
        {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position)
        {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds()
        {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position)
        {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount()
        {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty()
        {
            return adapter.isEmpty();
        }
    }
}
