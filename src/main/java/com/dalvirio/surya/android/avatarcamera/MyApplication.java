/*
 * Sets up logging and the crash handler, then loads OpenCV's native library when the application
 * process starts. trackScreen only passes the screen name to Logger.debug.
 */
package com.dalvirio.surya.android.avatarcamera;

import android.app.Activity;
import android.app.Application;

import com.dalvirio.surya.android.common.CrashHandler;
import com.dalvirio.surya.android.common.Logger;

import org.opencv.android.OpenCVLoader;

/**
 * アプリケーションクラスです。
 */
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.configure("AvatarCamera", BuildConfig.DEBUG);
		CrashHandler.init(this);

		// OpenCVのネイティブライブラリをロード
		if (!OpenCVLoader.initDebug()) {
			// A load failure is only logged, and startup carries on.
			Logger.error("failed to load OpenCV");
		}
	}

	/**
	 * 画面の表示を記録します。
	 */
	public static void trackScreen(Activity activity, String screenName) {
		Logger.debug("screen: " + screenName);
	}
}
