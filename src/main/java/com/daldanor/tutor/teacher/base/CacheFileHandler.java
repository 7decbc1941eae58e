/*
 * A singleton, created on first use, that builds a folder tree under the external storage root and
 * keeps the folder paths. The constructor runs createDirs, and TeacherApplication calls it again
 * at startup. Each folder is created only when missing, so repeated calls just restore any folder
 * that was deleted. CrashHandler reads the logs path and the image loader reads the images path.
 */
package com.daldanor.tutor.teacher.base;

import android.os.Environment;

import java.io.File;

public class CacheFileHandler {

    private static CacheFileHandler instance = null;
    private String rootDir;
	private String imagesDir;
    private String logsDir;
	private String tempDir;
	private String dataCacheDir;
	
	// 应用根文件夹名称
	private String appFolderName = "Lumora";
	
	private CacheFileHandler() {
		createDirs();
	}
	
	public static CacheFileHandler getInstance() {
		if (instance == null) {
			instance = new CacheFileHandler();
		}
		return instance;
	}
	
	/**
	 * 创建文件夹
	 */
	public void createDirs() {

		try {

			// 应用根路径
			rootDir = Environment.getExternalStorageDirectory() + File.separator + getAppFolderName();
			File rootDirFile = new File(rootDir);
			if (!rootDirFile.exists()) {
				rootDirFile.mkdirs();
			}

			// 图片路径
			imagesDir = rootDir + File.separator + "images";
			File imageDirFile = new File(imagesDir);
			if (!imageDirFile.exists()) {
				imageDirFile.mkdirs();
			}

            logsDir = rootDir + File.separator + "logs";
			File logsDirFile = new File(logsDir);
			if (!logsDirFile.exists()) {
				logsDirFile.mkdirs();
			}
            
			// 缓存数据路径
			dataCacheDir = rootDir + File.separator + "DataCaches";
			File dataCacheDirFile = new File(dataCacheDir);
			if (!dataCacheDirFile.exists()) {
				dataCacheDirFile.mkdirs();
			}

			// 缓存临时文件路径
			tempDir = rootDir + File.separator + "temp";
			File tempDirDirFile = new File(tempDir);
			if (!tempDirDirFile.exists()) {
				tempDirDirFile.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getImagesDir() {
		return imagesDir;
	}

    public String getLogsDir() {
		return logsDir;
	}
	
	public String getAppFolderName() {
		return appFolderName;
	}
	
	public String getTempDir() {
		return tempDir;
	}
}
