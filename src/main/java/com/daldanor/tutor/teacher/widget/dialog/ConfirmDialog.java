/*
 * Shows a two-button confirmation dialog with a message and no title, sized to the screen width
 * less 20dp and not closed by taps outside it. Both buttons are wired to the dialog's own onClick,
 * which always dismisses first and then passes the click to the listener for that button's id, if
 * one is set. The message and button labels can be changed at any time after construction because
 * the views are looked up once in initView.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ScreenUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener{
    private TextView messageView;
    private Button leftButton;
    private Button rightButton;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // initView must run before the window width is set and before any setter, since it fills
        // the view fields the setters use.
        initView(context);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dipToPx(context, 20);
        window.setAttributes(lp);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = (TextView) contentView.findViewById(R.id.message);
        rightButton = (Button) contentView.findViewById(R.id.right_button);
        leftButton = (Button) contentView.findViewById(R.id.left_button);

        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);


        setContentView(contentView);
    }


    public void setOnRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens on every click, even when no listener is registered, and comes before
        // the callback, so the listener runs with the dialog already closed.
        dismiss();
        int id = v.getId();
        switch (id) {
            case R.id.left_button:
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
                break;
            // The right listener receives the button view itself as its argument.
            case R.id.right_button:
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
                break;
        }
    }
}
