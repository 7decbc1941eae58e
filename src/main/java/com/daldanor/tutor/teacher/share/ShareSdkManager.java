/*
 * Wraps ShareSDK to share a ShareContent to Sina Weibo through the one-key share panel, or
 * directly to QZone, QQ, Wechat and Wechat Moments. Each direct share builds a
 * Platform.ShareParams from the content, looks up the platform by name and attaches the one
 * PlatformActionListener built in the constructor. That listener shows toasts and notifies an
 * OnShareCompleteListener when one is set. getInstance hands out one lazily created instance. The
 * one-key path copies a bundled logo into the temp dir once per process to use as the share image.
 */
package com.daldanor.tutor.teacher.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.CacheFileHandler;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public class ShareSdkManager {

    /**
     * Static, so the logo copy is made once per process and reused by every instance; empty means
     * no copy has been attempted yet.
     */
    private static String imagePath ;
    private PlatformActionListener platformActionListener;
    private OnShareCompleteListener shareCompleteListener;



    private final String siteUrl = "http://www.share-site.example/index.php";
    private static ShareSdkManager instance ;



    /**
     * Builds the shared callback once; every direct share method attaches this same object to its
     * platform.
     */
    public ShareSdkManager(){
        this.platformActionListener = new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.e("onError", "分享失败");
                // The failure toast shows only for share actions. The Wechat-missing check below
                // is separate, so a failed Wechat share can show both toasts.
                if(action == Platform.ACTION_SHARE){
                    TeacherApplication.showToast("分享失败");
                }

                if(throwable instanceof WechatClientNotExistException) {
                    TeacherApplication.showToast("微信客户端未安装或版本太旧");
                }
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> result) {
                Log.e("onComplete", "分享成功:" + platform + ":" + action);
                // As with errors, the toast is limited to share actions, while the completion
                // listener below is called for any completed action.
                if(action == Platform.ACTION_SHARE){
                    TeacherApplication.showToast("分享成功");
                }

                if(shareCompleteListener != null){
                    shareCompleteListener.onShareComplete();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // Cancellation only logs: no toast and no listener call.
                Log.e("onCancel", "分享取消");
            }
        };
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; the constructor
     * is public, so other instances can still be made.
     */
    public static ShareSdkManager getInstance(){
        if(instance == null){
            instance = new ShareSdkManager();
        }
        return instance;
    }

    public void showOneKeyShare(Activity activity,ShareContent shareContent){
        OnekeyShare oks = new OnekeyShare();

        // Text and url are joined with no separator, so text "Join us " and url "u" give "Join us
        // u".
        oks.setText(shareContent.getText() + shareContent.getUrl());

        // The same url fills every link slot the panel may use, so each platform finds it
        // whichever field it reads.
        oks.setSiteUrl(shareContent.getUrl());
        oks.setTitleUrl(shareContent.getUrl());
        oks.setUrl(shareContent.getUrl());
        oks.setSite(shareContent.getUrl());


        // copy the bundled logo to the cache dir once, so it can be shared as an image file
        if(TextUtils.isEmpty(imagePath)){
            // Any failure in the copy is printed and swallowed, so the share panel still opens.
            try{
                InputStream in = activity.getAssets().open("logo_new.png");
                File file = new File(CacheFileHandler.getInstance().getTempDir()
                        + File.separator + "jiajiao.jpg");

                FileOutputStream out = new FileOutputStream(file);
                // Decodes the asset and re-encodes it as a JPEG at quality 100, which matches the
                // .jpg name of the temp file.
                BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                in.close();
            }catch(Exception e){
                e.printStackTrace();
            }
            imagePath = CacheFileHandler.getInstance().getTempDir()
                    + File.separator + "jiajiao.jpg";
        }

        oks.setImagePath(imagePath);
        // Names Sina Weibo as the target platform for this panel.
        oks.setPlatform(SinaWeibo.NAME);
        oks.setSilent(false);
        oks.show(activity);
    }

    /**
     * Call this before the share methods, because they look up their platforms from ShareSDK.
     */
    public void initShareSdk(Context context){
        //初始化sharesdk
        ShareSDK.initSDK(context);
    }

    /**
     * QZone gets the title and text, with the url used as title link, site url and site; no share
     * type or image is set.
     */
    public void shareToQZone(ShareContent shareContent){
        Platform.ShareParams sp =  new Platform.ShareParams();
        sp.setTitle(shareContent.getTitle());
        sp.setText(shareContent.getText());
        sp.setTitleUrl(shareContent.getUrl()); // 标题的超链接
        sp.setSiteUrl(shareContent.getUrl());
        sp.setSite(shareContent.getUrl());
        Platform qzone =  ShareSDK.getPlatform (QZone.NAME);
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    public void shareToWechat(Activity activity,ShareContent shareContent){
        Platform.ShareParams sp =  new Platform.ShareParams();
        // The webpage type makes Wechat share a link built from the title, text and url.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareContent.getTitle());
        sp.setText(shareContent.getText());
        sp.setUrl(shareContent.getUrl());
        // Looked up by the literal name "Wechat" rather than by a NAME constant as the other
        // platforms are.
        Platform wx =  ShareSDK.getPlatform ("Wechat");
        wx.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        //执行图文分享
        wx.share(sp);
    }

    /**
     * Sends the same fields as QZone, to the QQ platform.
     */
    public void shareToQq(ShareContent shareContent){
        Platform.ShareParams sp =  new Platform.ShareParams();
        sp.setTitle(shareContent.getTitle());
        sp.setText(shareContent.getText ());
        sp.setTitleUrl(shareContent.getUrl());
        sp.setSiteUrl(shareContent.getUrl ());
        sp.setSite(shareContent.getUrl ());
        Platform qq =  ShareSDK.getPlatform (QQ.NAME);
        qq.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }


    public void shareToWechatMoments(Activity activity, ShareContent shareContent){
        Platform.ShareParams sp =  new Platform.ShareParams();
        sp.setTitle(shareContent.getTitle());
        sp.setText(shareContent.getText());
        // Moments also gets image data: the about_logo drawable converted to a Bitmap through
        // ImageUtils.
        sp.setImageData(ImageUtils.drawableToBitmap(activity.getResources().getDrawable(
                R.drawable.about_logo)));
        sp.setUrl(shareContent.getUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform wxMoment =  ShareSDK.getPlatform (WechatMoments.NAME);
        wxMoment.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        //执行图文分享
        wxMoment.share(sp);
    }


    /**
     * Callback for code that must react after a completed action; the constructor's listener calls
     * it only when shareCompleteListener is non-null.
     */
    public static interface OnShareCompleteListener{
        void onShareComplete();
    }


}
