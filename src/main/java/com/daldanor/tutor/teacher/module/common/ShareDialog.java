/*
 * Full-width share sheet pinned to the bottom of the screen that slides in and out. The
 * constructor inflates the layout and wires its five buttons to onClick. show starts the slide-in
 * after showing, while dismiss only starts the slide-out and leaves the real close to the
 * animation's end callback. A click closes the sheet and passes the content from setShareContent
 * to the matching ShareSdkManager call.
 */
package com.daldanor.tutor.teacher.module.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.share.ShareContent;
import com.daldanor.tutor.teacher.share.ShareSdkManager;
import com.daldanor.tutor.teacher.util.ScreenUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Animation showAnimation;
    private Animation dismissAnimation;

    private int[] shareButtonIds = {R.id.btn_share_to_wechat_moments, R.id.btn_share_to_wechat, R.id.btn_share_to_qq
            , R.id.btn_share_to_qplugin, R.id.btn_share_to_all};
    private View contentView;
    Activity activity;
    ShareContent shareContent;

    public ShareDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);

        // The context must be an Activity, or this cast throws ClassCastException. The Activity is
        // later handed to the share calls that take one.
        activity = (Activity) context;

        setupViews(context);
    }

    private void setupViews(Context context) {
        // Inflated with no parent, so the LayoutParams given to setContentView below set its size:
        // full screen width, height fitted to the content.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
        for (int i = 0; i < shareButtonIds.length; i++) {
            contentView.findViewById(shareButtonIds[i]).setOnClickListener(this);
        }

        getWindow().setGravity(Gravity.BOTTOM);
        // 设置窗口大小
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls Dialog's own dismiss, bypassing this class's override, which would only
                // restart the slide-out and never close the window.
                ShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void setShareContent(ShareContent content) {
        shareContent = content;
    }

    @Override
    public void dismiss() {
        // The window stays open until the animation ends; another call before then restarts the
        // animation.
        contentView.startAnimation(dismissAnimation);
    }

    @Override
    public void onClick(View v) {

        // shareContent is whatever setShareContent last stored, or null if it was never called. It
        // is passed on unchecked.
        dismiss();

        switch (v.getId()) {
            case R.id.btn_share_to_wechat_moments:

                ShareSdkManager.getInstance().shareToWechatMoments(activity, shareContent);

                break;

            case R.id.btn_share_to_wechat:

                ShareSdkManager.getInstance().shareToWechat(activity, shareContent);

                break;

            case R.id.btn_share_to_qq:

                // Unlike the WeChat and one-key calls, the QQ and QZone calls take no Activity.
                ShareSdkManager.getInstance().shareToQq(shareContent);

                break;

            case R.id.btn_share_to_qplugin:

                ShareSdkManager.getInstance().shareToQZone(shareContent);

                break;

            case R.id.btn_share_to_all:

                ShareSdkManager.getInstance().showOneKeyShare(activity, shareContent);

                break;
        }
    }

    @Override
    public void show() {
        super.show();
        contentView.startAnimation(showAnimation);
    }
}
