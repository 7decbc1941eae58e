// Stand-in for the EaseUI kit (com.easemob.easeui.widget.EaseTitleBar): the chat screen's title bar:
// a left button (back), the title and a right button.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.R;

public class EaseTitleBar extends RelativeLayout
{
    private final View leftLayout;

    private final View rightLayout;

    private final ImageView rightImage;

    private final TextView titleView;

    public EaseTitleBar(Context context)
    {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleView = (TextView) findViewById(R.id.title);
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    public void setRightImageResource(int resId)
    {
        rightImage.setImageResource(resId);
        rightLayout.setVisibility(View.VISIBLE);
    }

    public void setLeftLayoutClickListener(OnClickListener listener)
    {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener)
    {
        rightLayout.setOnClickListener(listener);
    }

    public View getRightLayout()
    {
        return rightLayout;
    }
}
