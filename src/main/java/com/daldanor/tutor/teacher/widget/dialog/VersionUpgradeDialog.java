/*
 * Modal dialog offering an app update: callers set the version name, message, download URL and
 * whether the update is forced. The download button dismisses the dialog and starts a
 * VersionDownloader for that URL. When the update is forced, the back key cannot close the dialog
 * and the cancel button only shows a toast. Otherwise cancel dismisses it and notifies the
 * Callback.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;

public class VersionUpgradeDialog extends Dialog implements View.OnClickListener {
    private TextView versionText;
    private TextView messageText;
    private String downloadUrl;
    private boolean forceUpdate = false;
    private VersionDownloader downloader;
    private Callback callback;

    /**
     * Taps outside the dialog are ignored; the width is fixed at 240dp and the height wraps the
     * content.
     */
    public VersionUpgradeDialog(Context context) {
        super(context, com.daldanor.tutor.teacher.R.style.PopupDialog);
        setCanceledOnTouchOutside(false);
        initViews(context);
        getWindow().setLayout(
                DensityUtil.dip2px(context, 240), RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.upgrade_version_dialog, null);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        versionText = (TextView) root.findViewById(R.id.version_text);
        messageText = (TextView) root.findViewById(R.id.version_message);
        root.findViewById(R.id.version_download).setOnClickListener(this);
        root.findViewById(R.id.version_cancel).setOnClickListener(this);
        setContentView(root);
    }

    /**
     * Must be set before the download button is pressed. The downloader is built from this URL on
     * the first press and reused afterwards, so later changes are not picked up.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // Non-cancelable means the back key cannot dismiss the dialog; only the download button
        // can.
        setCancelable(!forceUpdate);
    }

    /**
     * Prefixes the fixed label to the name, so "3.0" is shown as "最新版本3.0".
     */
    public void setLatestVersion(String versionName) {
        StringBuilder sb = new StringBuilder("最新版本");
        sb.append(versionName);
        versionText.setText(sb.toString());
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.version_cancel) {
            if (forceUpdate) {
                Toast.makeText(getContext(), "请更新至最新版本再使用！", Toast.LENGTH_SHORT)
                        .show();
            } else {
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        } else if (view.getId() == R.id.version_download) {
            dismiss();
            // Reusing one downloader means a second press while a download is running is ignored
            // by startDownload.
            if (downloader == null) {
                downloader = new VersionDownloader(downloadUrl);
            }
            downloader.startDownload();
        }
    }

    /**
     * Notified only when a non-forced dialog is closed with the cancel button.
     */
    public interface Callback {

        void onCancel();
    }
}
