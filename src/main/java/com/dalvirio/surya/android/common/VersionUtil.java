/*
 * Reads the PackageInfo for the context's own package name, with no extra flags, and returns its
 * version name or version code.
 */
package com.dalvirio.surya.android.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * アプリのバージョン情報を取得するユーティリティです。
 */
public final class VersionUtil {

	/**
	 * バージョン名を取得します。取得できない場合は空文字です。
	 */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	/**
	 * バージョンコードを取得します。取得できない場合は0です。
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * Logs the message and returns null on NameNotFoundException; both public getters test for
	 * that null to choose their fallback.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(e.getMessage());
			return null;
		}
	}
}
