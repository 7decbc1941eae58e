/*
 * Stand-in for the ShareSDK share SDK (cn.sharesdk.framework.ShareSDK): a plain stand-in, the
 * share services are not rebuilt. initSDK keeps the context; getPlatform gives the platform of
 * that name, whose share() reports back through its listener at once (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK
{
    private static Context context;

    public static void initSDK(Context context)
    {
        ShareSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Platform getPlatform(String name)
    {
        return new Platform(context, name);
    }
}
