/*
 * Reports whether external storage is mounted and returns its root directory.
 */
package com.daldanor.tutor.teacher.util;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * android判断SD卡是否存在
     */
    public static boolean isSdCardMounted () {
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * android 获取sdcard的根目录
     */
    public static File getSdCardDirectory () {
        // Returns the root whatever the mount state, so pair this call with isSdCardMounted.
        return Environment.getExternalStorageDirectory();
    }

}
