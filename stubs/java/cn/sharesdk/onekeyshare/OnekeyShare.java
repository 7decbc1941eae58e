/*
 * Stand-in for the ShareSDK share SDK (cn.sharesdk.onekeyshare.OnekeyShare): a plain stand-in for
 * the one-key share sheet. show() shares the set fields on the platform chosen with setPlatform
 * (the sheet's choice list is not rebuilt) and shows the result as a toast.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare
{
    private final Platform.ShareParams params = new Platform.ShareParams();

    private String platform;

    public void setText(String text)
    {
        params.setText(text);
    }

    public void setSiteUrl(String siteUrl)
    {
        params.setSiteUrl(siteUrl);
    }

    public void setTitleUrl(String titleUrl)
    {
        params.setTitleUrl(titleUrl);
    }

    public void setUrl(String url)
    {
        params.setUrl(url);
    }

    public void setSite(String site)
    {
        params.setSite(site);
    }

    public void setImagePath(String imagePath)
    {
        params.setImagePath(imagePath);
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    /** Silent shares skip the edit page; this stand-in has none. */
    public void setSilent(boolean silent)
    {
    }

    public void show(final Context context)
    {
        // With no platform chosen, this stub shows nothing and shares nothing, where the library's
        // OnekeyShare opens its sheet so the user can pick a platform.
        if(platform == null)
        {
            return;
        }
        ShareSDK.initSDK(context);
        Platform target = ShareSDK.getPlatform(platform);
        target.setPlatformActionListener(new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result)
            {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable)
            {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action)
            {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        target.share(params);
    }
}
