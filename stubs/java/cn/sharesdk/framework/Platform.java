/*
 * Stand-in for the ShareSDK share SDK (cn.sharesdk.framework.Platform): one share platform (Wechat,
 * WechatMoments, QQ, QZone, SinaWeibo). share() reports back through the listener on the calling
 * thread: for Wechat and WechatMoments when no WeChat client (package com.tencent.mm) is
 * installed, onError(platform, ACTION_SHARE, WechatClientNotExistException); otherwise
 * onComplete(platform, ACTION_SHARE, result) with the shared fields in the result.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public class Platform
{
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_WEBPAGE = 4;

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;

    private final String name;

    private PlatformActionListener listener;

    Platform(Context context, String name)
    {
        this.context = context;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener)
    {
        this.listener = listener;
    }

    public void share(ShareParams params)
    {
        if(listener == null)
        {
            return;
        }
        if(("Wechat".equals(name) || "WechatMoments".equals(name)) && !isInstalled(WECHAT_PACKAGE))
        {
            listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
            return;
        }
        // Every other case succeeds at once, with the given fields as the result. The real SDK
        // sends the share and calls back from its own worker thread, and the share can also fail
        // or be cancelled there.
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.fields));
    }

    private boolean isInstalled(String packageName)
    {
        try
        {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    @Override
    public String toString()
    {
        return name;
    }

    /** What is shared. */
    public static class ShareParams
    {
        final HashMap<String, Object> fields = new HashMap<String, Object>();

        public void setTitle(String title)
        {
            fields.put("title", title);
        }

        public void setText(String text)
        {
            fields.put("text", text);
        }

        public void setTitleUrl(String titleUrl)
        {
            fields.put("titleUrl", titleUrl);
        }

        public void setSiteUrl(String siteUrl)
        {
            fields.put("siteUrl", siteUrl);
        }

        public void setSite(String site)
        {
            fields.put("site", site);
        }

        public void setUrl(String url)
        {
            fields.put("url", url);
        }

        public void setImagePath(String imagePath)
        {
            fields.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData)
        {
            fields.put("imageData", imageData);
        }

        public void setShareType(int shareType)
        {
            fields.put("shareType", shareType);
        }
    }
}
