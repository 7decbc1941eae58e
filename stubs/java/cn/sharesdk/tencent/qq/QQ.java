// Stand-in for the ShareSDK share SDK (cn.sharesdk.tencent.qq.QQ): the platform's name for
// ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ
{
    public static final String NAME = "QQ";
}
