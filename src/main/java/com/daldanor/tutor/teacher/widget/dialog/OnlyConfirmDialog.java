/*
 * Shows a message dialog with no title and a single confirm button, sized to the screen width less
 * 20dp and not closed by taps outside it. A click on the button goes to the dialog's own onClick,
 * which dismisses the dialog and then forwards the click to the registered listener when the view
 * id matches.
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

public class OnlyConfirmDialog extends Dialog implements View.OnClickListener{
    private TextView messageView;
    private Button confirmButton;

    private View.OnClickListener confirmClickListener;

    public OnlyConfirmDialog(Context context) {
        super(context, R.style.dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        initView(context);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dipToPx(context, 20);
        window.setAttributes(lp);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_only_confirm, null);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = (TextView) contentView.findViewById(R.id.message);
        // The layout's only button uses the left_button id, which onClick also switches on.
        confirmButton = (Button) contentView.findViewById(R.id.left_button);
        confirmButton.setOnClickListener(this);
        setContentView(contentView);
    }


    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The listener receives the button view; with no listener set, the button just closes the
     * dialog.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback and happens even with no listener set, so the
        // listener runs against a closed dialog.
        dismiss();
        int id = v.getId();
        switch (id) {
            case R.id.left_button:
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
                break;
        }
    }
}
