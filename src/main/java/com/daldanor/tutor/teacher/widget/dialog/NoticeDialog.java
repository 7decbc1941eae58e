/*
 * Shows an HTML fragment in a WebView inside a dialog with no title and the default dialog theme,
 * sized to the screen width less 20dp, with a close text that dismisses it.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ScreenUtils;

public class NoticeDialog extends Dialog implements View.OnClickListener{
    private WebView contentWebView;
    private TextView closeView;

    public NoticeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dipToPx(context, 20);
        window.setAttributes(lp);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        closeView = (TextView) contentView.findViewById(R.id.dialog_close);
        contentWebView = (WebView) contentView.findViewById(R.id.content_web_view);
        closeView.setOnClickListener(this);
        setContentView(contentView);
    }


    public void setContent(String content) {
        // The string is rendered as UTF-8 HTML with an empty base URL, so relative links in the
        // content have no base to resolve against.
        contentWebView.loadDataWithBaseURL("", content, "text/html","UTF-8", "");
    }

    @Override
    public void onClick(View v) {
        // Only the close view is registered with this listener, so any click here closes the
        // dialog.
        dismiss();
    }
}
