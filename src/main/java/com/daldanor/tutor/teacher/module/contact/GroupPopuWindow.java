/*
 * A small popup with two text options whose clicks go to two listeners supplied by the caller.
 * Every constructor runs initView. That sets the background, makes the window focusable and
 * closable by an outside touch, inflates the two-option layout, and sizes it to 110 dp wide by its
 * content's height. A click first dismisses the popup, then passes the clicked view to the
 * matching listener if one is set.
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

public class GroupPopuWindow extends PopupWindow implements View.OnClickListener {

    TextView tvOptionTwo;
    TextView tvOptionOne;

    private View.OnClickListener firstClickListener;
    private View.OnClickListener secondClickListener;

    public GroupPopuWindow(Context context) {
        super(context);
        initView(context);
    }

    public GroupPopuWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GroupPopuWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comparison));
        // The background drawable is set before outside touch is enabled. On older Android
        // versions a PopupWindow without a background does not dismiss on outside touches.
        setOutsideTouchable(true);
        setFocusable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.popu_groups,
                null);
        tvOptionTwo = (TextView) view.findViewById(R.id.tv_option_two);
        tvOptionOne = (TextView) view.findViewById(R.id.tv_option_one);
        tvOptionTwo.setOnClickListener(this);
        tvOptionOne.setOnClickListener(this);
        // 110 dp is converted to pixels for the device's screen density.
        setWidth(DensityUtil.dip2px(context, 110.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
    }

    public void setFirstClickListener(View.OnClickListener listener) {
        firstClickListener = listener;
    }

    public void setSecondClickListener(View.OnClickListener listener) {
        secondClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing happens before the listener runs. A listener that shows this popup again is
        // therefore not closed by a later dismiss.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_option_one:
                if (firstClickListener != null)
                    firstClickListener.onClick(v);
                break;
            case R.id.tv_option_two:
                if (secondClickListener != null)
                    secondClickListener.onClick(v);
                break;
        }

    }

}
