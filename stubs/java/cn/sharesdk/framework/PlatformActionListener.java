// Stand-in for the ShareSDK share SDK (cn.sharesdk.framework.PlatformActionListener): the result of
// a platform action such as Platform.ACTION_SHARE.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener
{
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
