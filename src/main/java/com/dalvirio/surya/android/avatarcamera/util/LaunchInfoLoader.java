/*
 * Background loader that fetches a JSON launch configuration over HTTP and stores its parts
 * through PurchaseChecker, BannerEntry and Frame. It returns whether every step succeeded. Its
 * lifecycle matches DrawableLoader's: forceLoad on start, cancel on stop and reset, and delivery
 * only while started.
 */
package com.dalvirio.surya.android.avatarcamera.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.banner.BannerEntry;
import com.dalvirio.surya.android.avatarcamera.model.Frame;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.http.HttpClient;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * アプリの起動に必要な情報をロードするクラスです。
 */
public final class LaunchInfoLoader extends AsyncTaskLoader {

	/**
	 * コンストラクタ
	 */
	public LaunchInfoLoader(Context context) {
		super(context);
	}

	@Override
	public final void deliverResult(Object result) {
		if (isStarted()) {
			super.deliverResult(result);
		}
	}

	@Override
	public final Object loadInBackground() {

		// ネット上の設定情報を取得
		return loadLaunchInfo();
	}

	@Override
	protected final void onStartLoading() {
		forceLoad();
	}

	@Override
	protected final void onStopLoading() {
		super.onStopLoading();
		cancelLoad();
	}

	@Override
	protected final void onReset() {
		super.onReset();
		onStopLoading();
	}

	/**
	 * Returns false on an I/O error, a JSON error, a null pointer or a failed Frame.parseFrames.
	 * Values stored before the failing step stay stored.
	 */
	private Boolean loadLaunchInfo() {
		HttpClient client = new HttpClient();
		String response = "";
		boolean success = true;

		try {

			// ネット上のhttpアクセスを行い情報をロード
			response = client.request("http://203.0.113.1/application/avatarcamera/avatarcamera_launch_info.txt", "GET");

			// パース
			JSONObject launch = new JSONObject(response);
			// getInt, getString and getJSONArray throw JSONException when a key is missing, which
			// lands in the catch below and fails the load.
			PurchaseChecker.setRequiredVersion(getContext(), launch.getInt("app_required_ver"));
			BannerEntry.parseBanners(getContext(), launch.getJSONArray("ads"));
			// Only a locale exactly equal to ja_JP selects the _ja keys; every other locale,
			// including other Japanese variants, uses the _en keys.
			String value = Locale.getDefault().equals(Locale.JAPAN) ? launch.getString("interstitial_ad_type_ja") : launch.getString("interstitial_ad_type_en");
			PurchaseChecker.setInterstitialType(getContext(), value);
			value = Locale.getDefault().equals(Locale.JAPAN) ? launch.getString("banner_type_ja") : launch.getString("banner_type_en");
			PurchaseChecker.setBannerType(getContext(), value);
			// The frames result becomes the overall success value, and a false returns early and
			// skips the delay.
			success = Frame.parseFrames(getContext(), launch.getJSONArray("frames"));

			if (!success) {
				return false;
			}

			// ちょっとだけ待ってみる...
			try {
				// This runs on the loader's background thread, so it delays the splash result
				// without blocking the UI.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			success = false;
			Logger.error(e.getMessage());
			e.printStackTrace();

		} catch (JSONException e) {
			success = false;
			Logger.error(e.getMessage());
			e.printStackTrace();

		} catch (NullPointerException e) {
			success = false;
			Logger.error(e.getMessage());
			e.printStackTrace();
		}

		return success;
	}
}
