/*
 * A small focusable popup menu with three text items; after construction only the first is
 * visible, because the follow and third items start hidden. Each constructor runs init, which sets
 * the background, a width of 110dp converted to pixels, a wrap-content height and the inflated
 * content. A tap on any item dismisses the popup and then calls the matching OnMenuListener
 * callback, if a listener is set.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;

public class SinglePopuWindow extends PopupWindow implements View.OnClickListener{

    private OnMenuListener listener;
    TextView firstItem;
    TextView followItem;
    TextView thirdItem;

    public SinglePopuWindow(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SinglePopuWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SinglePopuWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popup_window));
        // With outside touches and focus enabled, a tap outside the popup closes it and the popup
        // receives key events such as back.
        setOutsideTouchable(true);
        setFocusable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_single_popup_menu, null);
        firstItem = (TextView)contentView.findViewById(R.id.first_item);
        followItem = (TextView)contentView.findViewById(R.id.follow_item);

        followItem.setVisibility(View.GONE);
        thirdItem = (TextView)contentView.findViewById(R.id.third_item);
        thirdItem.setVisibility(View.GONE);
        firstItem.setOnClickListener(this);
        followItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        setWidth(DensityUtil.dip2px(context, 110.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
    }

    /**
     * A state of zero shows the add-follow label and any other value shows the cancel-follow
     * label; only the text changes, not the item's visibility.
     */
    public void setFollowState(int state){
        if(state == 0) followItem.setText("加为关注");
        else  followItem.setText("取消关注");
    }

    public void setOnMenuListener(OnMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes first for any tapped item, even when no listener is set.
        dismiss();
        switch (v.getId()) {
            case R.id.first_item:
                if(listener != null) listener.onFirstItemClick();
                break;
            case R.id.follow_item:
                if(listener != null) listener.onFollowClick();
                break;
            case R.id.third_item:
                if(listener != null) listener.onThirdItemClick();
                break;
        }
    }

    public interface OnMenuListener {
        void onFirstItemClick();
        void onFollowClick();
        void onThirdItemClick();
    }
}
