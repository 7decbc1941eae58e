// Stand-in for the ShareSDK share SDK (cn.sharesdk.tencent.qzone.QZone): the platform's name for
// ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone
{
    public static final String NAME = "QZone";
}
