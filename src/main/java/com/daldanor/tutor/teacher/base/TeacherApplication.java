/*
 * Application class that sets up shared services when the process starts and keeps track of
 * activities. onCreate stores the instance and a main-thread Handler before initComponents,
 * because showToast posts to that Handler and other code reads getInstance. initComponents creates
 * the cache folders before the crash handler and the image loader, since both read paths from
 * CacheFileHandler. It then sets up the share SDK, the chat helper, the image loader and the push
 * SDK. BaseActivity calls addActivity, removeActivity and setCurrentActivity, and
 * finishAllActivities finishes every activity still listed.
 */
package com.daldanor.tutor.teacher.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.share.ShareSdkManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TeacherApplication extends Application {

	private static TeacherApplication instance;
	public static Handler mainHandler;
	private List<Activity> activityStack;
	private Activity currentActivity;
	private static Toast toast;

	/**
	 * A single shared Toast is reused, so a new message replaces the text of the current one.
	 * Posting through mainHandler lets any thread call this once onCreate has run. An empty
	 * message shows nothing, and a message containing UnknownHostException is replaced by a prompt
	 * to check the network.
	 */
	public static void showToast(final String msg){
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if(toast == null){
					toast = Toast.makeText(TeacherApplication.getInstance(),"",Toast.LENGTH_SHORT);
				}
				if(!TextUtils.isEmpty(msg)){
					if(msg != null && msg.contains("UnknownHostException")){
						toast.setText("请检查您的网络");
					}
					else{
						toast.setText(msg);
					}
					toast.show();
				}
			}
		});
	}

	public static TeacherApplication getInstance() {
		return instance;
	}
	
	private void initComponents() {
		initCacheDirs();
		initCrashHandler();
		ShareSdkManager.getInstance().initShareSdk(getApplicationContext());
		//环信初始化
		HxHelper.getInstance().init(getApplicationContext());

		// Decoded images in memory are capped at 480x800, five threads run at priority 3, and LIFO
		// order loads the newest requests first. The disk cache lives in the images folder, the
		// size limit is 50*1024*1024 = 52,428,800 bytes, and downloads use 5 s connect and 30 s
		// read timeouts.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		        .memoryCacheExtraOptions(480, 800)
		        .threadPoolSize(5)
		        .threadPriority(3)
		        .diskCacheSize(50 * 1024 * 1024)
		        .diskCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5 加密
 		        .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
		        .tasksProcessingOrder(QueueProcessingType.LIFO)
		        .diskCacheFileCount(100)
		        .diskCache(new UnlimitedDiskCache(new File(CacheFileHandler.getInstance().getImagesDir())))
		        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		        .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
		        .writeDebugLogs()
		        .build();

		ImageLoader.getInstance().init(config);

		//极光推送初始化
		JPushInterface.init(this);
	}

	private void initCacheDirs() {
		CacheFileHandler.getInstance().createDirs();
	}

	private void initCrashHandler() {
		CrashHandler.getInstance().init(getApplicationContext());
	}
	
	public void finishAllActivities() {
		// Activities leave the list later, in onDestroy, not inside finish, so the list does not
		// change during this loop.
		for (Activity activity : activityStack) {
			activity.finish();
		}
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// MultiDex has to be installed here, before onCreate, so classes in secondary dex files
		// can load during initialization.
		MultiDex.install(context);
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new ArrayList<Activity>();
		}
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		if (activityStack != null) {
			activityStack.remove(activity);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mainHandler = new Handler();
		initComponents();
	}
}
