/*
 * Creates time-stamped JPEG names and renames files inside the temp directory that
 * CacheFileHandler reports.
 */
package com.daldanor.tutor.teacher.util;

import android.annotation.SuppressLint;

import com.daldanor.tutor.teacher.base.CacheFileHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    @SuppressLint("SimpleDateFormat")
    public static String generateImageFileName() {
        // The name is IMG_ plus the date and the time to the second, so two calls within the same
        // second produce the same name.
        String timeStamp = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis()));
        return timeStamp + ".jpg";
    }

    public static String renameImageFile(String filePath) {
        File oldfile = new File(CacheFileHandler.getInstance().getTempDir() + File.separator + filePath);
        String newFilePath = CacheFileHandler.getInstance().getTempDir() + File.separator + generateImageFileName();
        File newfile = new File(newFilePath);
        // On success this returns the new full path; on failure it returns the argument unchanged,
        // which is a path relative to the temp directory.
        return oldfile.renameTo(newfile) ? newFilePath : filePath;
    }
}
