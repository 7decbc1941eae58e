// Stand-in for the ShareSDK share SDK (cn.sharesdk.wechat.moments.WechatMoments): the platform's name for
// ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments
{
    public static final String NAME = "WechatMoments";
}
