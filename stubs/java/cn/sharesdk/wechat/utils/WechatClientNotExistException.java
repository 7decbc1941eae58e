// Stand-in for the ShareSDK share SDK (cn.sharesdk.wechat.utils.WechatClientNotExistException): a
// WeChat share was asked for on a device without the WeChat client.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception
{
}
