/*
 * Checks through the PackageManager whether the package in WECHAT_PACKAGE is installed, and starts
 * it in a new task when it has a launch entry. Callers can check first and then open, but
 * openWeChat also does nothing on its own when no launch intent exists.
 */
package com.daldanor.tutor.teacher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 微信是否安装、打开微信
 */
public class ActivityUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Asking for the package's info throws NameNotFoundException when it is absent, so reaching
     * the return means installed.
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        // A null intent means the package is missing or has no launcher activity; the call then
        // silently does nothing.
        if (intent != null) {
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
