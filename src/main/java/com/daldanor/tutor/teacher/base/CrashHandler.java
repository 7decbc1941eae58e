/*
 * Writes each uncaught exception to a timestamped trace file in the logs folder and then passes it
 * on. init must run first: it saves the previous default handler, installs this one and keeps the
 * application context that writeDeviceInfo needs. On a crash, saveCrashLog writes the time, app
 * and device details and the stack trace. Control then goes to the earlier handler, or the process
 * is killed.
 */
package com.daldanor.tutor.teacher.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = CrashHandler.class.getName();

    // 错误日志存放的目录
	private static final String crashDir = CacheFileHandler.getInstance().getLogsDir();

	private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context appContext;

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		return instance;
	}

    /**
     * 获得设备信息
     *
     * @param printWriter
     * @throws PackageManager.NameNotFoundException
     */
	private void writeDeviceInfo(PrintWriter printWriter)
			throws PackageManager.NameNotFoundException {
        //获得包管理器
		PackageManager pm = appContext.getPackageManager();
        //获得包信息
		PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(),
				PackageManager.GET_ACTIVITIES);
        //设备信息
		printWriter.print("APP Version:");
		// The version name and code are joined by an underscore, for example "1.2_12".
		printWriter.print(pi.versionName);
		printWriter.print("_");
		printWriter.println(pi.versionCode);

		printWriter.print("OS Version:");
		printWriter.print(Build.VERSION.RELEASE);
		printWriter.print("_");
		printWriter.println(Build.VERSION.SDK_INT);

		printWriter.print("Vendor:");
		printWriter.println(Build.MANUFACTURER);

		printWriter.print("Model:");
		printWriter.println(Build.MODEL);

		printWriter.print("");
		printWriter.println(Build.CPU_ABI);
	}

    /**
     * 保存错误信息
     *
     * @param ex 异常
     */
	private void saveCrashLog(Throwable ex) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
		}

		File crashDirFile = new File(crashDir);
		// Recreates the logs folder in case it was removed after startup.
		if (!crashDirFile.exists()) {
			crashDirFile.mkdirs();
		}

        //获取当前时间
		long time = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strTime = sdf.format(new Date(time));

		//设置崩溃日志文件路径
		File crashFile = new File(crashDir + File.separator + "crash_"
				+ strTime.replace(':', '-') + ".trace");

		try {
            //开启缓存输出流
			PrintWriter pw = new PrintWriter(new BufferedWriter(
					new PrintWriter(crashFile)));
			// The timestamp is written without a line break, so "APP Version:" follows it on the
			// same line.
			pw.print(strTime);
            //输入设备信息
			writeDeviceInfo(pw);
			pw.println();
            //输出异常信息
			ex.printStackTrace(pw);
			pw.flush();
			pw.close();
		} catch (Exception e) {
			// Any write failure, including missing package info, is only logged; the crash is
			// still passed on below.
			Log.w(TAG, "dump crash info failed");
		}
	}


	/**
	 * 获取Application Context 用于初始化设备信息，获取设备版本、型号等
	 *
	 * @param context 上下文
	 */
	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// The previous handler is read before this one is installed, so the delegate is the
		// earlier handler and not this object.
		Thread.setDefaultUncaughtExceptionHandler(this);
		appContext = context.getApplicationContext();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaughtException");
		try {
			saveCrashLog(ex);

		} catch (Exception e) {
			e.printStackTrace();
		}


		ex.printStackTrace();

		// The earlier handler decides how the process ends; when there is none, the process is
		// killed directly.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			Process.killProcess(Process.myPid());
		}
	}
}
