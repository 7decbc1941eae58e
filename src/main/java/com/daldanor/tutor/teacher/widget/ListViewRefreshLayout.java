/*
 * Adds load-more to a SwipeRefreshLayout that holds a ListView. On the first measure it finds the
 * first ListView child and becomes its scroll listener. dispatchTouchEvent records where a drag
 * starts and how far it has moved. A load starts when the finger lifts, or the list stops
 * scrolling, with the last item showing, no load running and an upward drag of at least the touch
 * slop; triggerLoad then sets loading, which adds a footer, and calls the listener. The caller
 * ends a load with setLoading(false), which removes the footer and resets the drag.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.daldanor.tutor.teacher.R;

public class ListViewRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener{
    private ListView mListView;

    private boolean mLoading = false;
    private int mTouchSlop;
    private int mDonwY;
    private int mMoveY;
    private OnLoadListener mOnLoadListener;
    private View mFooterView;

    public ListViewRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum drag that counts as deliberate.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Footer inflated once and reused for every add and remove.
        mFooterView = LayoutInflater.from(context).inflate(R.layout.layout_footerview, null, false);
    }

    /**
     * 第一次展示时获取ListView对象，并将本控件设为ListView的滚动监听器
     */
    private void bindListView() {
        int count = this.getChildCount();
        if(count > 0) {
            for(int i = 0; i < count; ++i) {
                View childView = this.getChildAt(i);
                if(childView instanceof ListView) {
                    mListView = (ListView)childView;
                    mListView.setOnScrollListener(this);
                    // Only the first ListView child is bound.
                    return;
                }
            }

        }
    }

    /**
     * 是否该触发加载更多功能
     */
    private boolean shouldLoadMore() {
        return isListAtBottom() && !mLoading && hasDraggedEnough();
    }

    /**
     * 判断当前ListView是否滑到了底部
     */
    private boolean isListAtBottom() {
        // False until a list with an adapter is bound.
        return mListView != null &&
                mListView.getAdapter()!= null &&
                mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1 ;
    }

    /**
     * 是否手指上滑了一定距离，过滤误操作
     */
    private boolean hasDraggedEnough() {
        // Raw Y falls as the finger moves up, so down 800 and move 780 gives 20, enough for a slop
        // of 16.
        return (mDonwY - mMoveY) >= mTouchSlop;
    }

    /**
     * 触发加载更多功能，由调用方增加业务实现
     */
    private void triggerLoad() {
        // Without a listener nothing is marked loading.
        if(mOnLoadListener != null) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    /******************************************WIDGET    LIFECYCLE********************************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y, unaffected by the list's own scrolling.
                mDonwY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if(shouldLoadMore()) {
                    triggerLoad();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // 记录移动数据
                mMoveY = (int) ev.getRawY();
                break;
        }

        // Only observes; events still go through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children exist by measure time, and binding once sets the scroll listener a single time.
        if(mListView == null) bindListView();
    }

    /****************************************ListView生命周期相关(OnScrollListener)********************************************/
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A second trigger for flings that stop at the bottom after the finger lifts; mLoading
        // keeps both paths from starting two loads.
        if (scrollState == SCROLL_STATE_IDLE
                && isListAtBottom()
                && !mLoading
                && hasDraggedEnough())
        {
            triggerLoad();
        }

    }

    /**
     * 设置加载状态，增加或移除footview
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        // mListView must already be bound, so the layout must have been measured before this is
        // called.
        if (mLoading)
            mListView.addFooterView(mFooterView);
        else {
            mListView.removeFooterView(mFooterView);
            // Zeroing both makes hasDraggedEnough false until a new gesture, so a finished load
            // does not retrigger at once.
            mDonwY = 0;
            mMoveY = 0;
        }
    }

    /**
     * 设置监听
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    /**
     * 加载更多数据的接口
     */
    public interface OnLoadListener {
         void onLoad();
    }
}
