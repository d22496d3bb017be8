/*
 * Sets up process-wide services once per app start. The annotation makes ACRA collect the listed
 * report fields and ask the user through a dialog, using the given strings, before sending.
 * onCreate then starts crash reporting, publishes the instance, configures the image loader and
 * starts push with the configured host and port.
 */
package com.melritix.ct_trip;

import android.app.Application;
import android.content.Intent;

import com.melritix.ct_trip.push.PushManager;
import com.melritix.ct_trip.push.service.PushService;
import com.melritix.ct_trip.push.settings.ServerConfig;
import com.melritix.hybird.nj.R;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * 类描述:<br>
 * 崩溃处理
 */
@ReportsCrashes(formKey = "", customReportContent = {
		ReportField.STACK_TRACE, ReportField.REPORT_ID,
		ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME,
		ReportField.PACKAGE_NAME, ReportField.FILE_PATH,
		ReportField.PHONE_MODEL, ReportField.ANDROID_VERSION,
		ReportField.BUILD, ReportField.BRAND, ReportField.PRODUCT,
		ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE,
		ReportField.CUSTOM_DATA, ReportField.INITIAL_CONFIGURATION,
		ReportField.CRASH_CONFIGURATION, ReportField.DISPLAY,
		ReportField.USER_COMMENT, ReportField.USER_APP_START_DATE,
		ReportField.USER_CRASH_DATE, ReportField.DROPBOX,
		ReportField.LOGCAT, ReportField.EVENTSLOG,
		ReportField.RADIOLOG, ReportField.IS_SILENT,
		ReportField.INSTALLATION_ID,
		ReportField.USER_EMAIL, ReportField.DEVICE_FEATURES,
		ReportField.ENVIRONMENT,
		ReportField.SETTINGS_SYSTEM,
		ReportField.MEDIA_CODEC_LIST,
		ReportField.THREAD_DETAILS }, mode = ReportingInteractionMode.DIALOG, resDialogText = R.string.resDialogText, resDialogIcon = android.R.drawable.ic_dialog_info,
resDialogTitle = R.string.resDialogTitle,
resDialogCommentPrompt = R.string.resDialogCommentPrompt,
resDialogOkToast = R.string.resDialogOkToast, formUri = "http://203.0.113.62:8080/TestTomcat/Test")
public class CtTripApplication extends Application {
	// Set in onCreate, so getInstance() returns null before the application has been created.
	private static CtTripApplication instance = null;

	public static CtTripApplication getInstance() {
		return instance;
	}

	/**
	 * 初始化图片加载器
	 */
	private void initImageLoader() {
		// Loads the newest requests first (LIFO), keeps one decoded size per image in memory,
		// names disk cache files by MD5 hash and writes debug logs; loader threads run at priority
		// 3.
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
				.writeDebugLogs().build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	// 初始化ACAR崩溃处理
	@Override
	public void onCreate() {
		super.onCreate();
		// ACRA is initialised first so that a crash in any later setup step is already reported.
		ACRA.init(this);
		instance = this;
		initImageLoader();
		// The push manager gets its server settings before PushService is started.
		PushManager.init(getApplicationContext(), ServerConfig.SERVER_HOST,
				ServerConfig.SERVER_PORT);
		startService(new Intent(this, PushService.class));
	}
}
