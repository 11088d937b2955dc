/*
 * Keeps purchase flags, the required app version and ad type strings in the private "purchase"
 * preferences, each under a fixed key or under the item's SKU. Every setter writes synchronously
 * with commit. The getters fall back to false or 0 when the key was never written.
 */
package com.dalvirio.surya.android.avatarcamera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 購入状態と起動情報をプレファレンスで管理するクラスです。
 */
public final class PurchaseChecker {

	/** プレファレンスファイル */
	private static String prefsName = "purchase";

	/**
	 * 指定アイテムが購入済ならtrueを返します。
	 */
	public static boolean isPurchased(Context context, String sku) {
		return prefs(context).getBoolean(sku, false);
	}

	/**
	 * 指定アイテムの購入状態を保存します。
	 */
	public static void setPurchased(Context context, String sku, boolean purchased) {
		prefs(context).edit().putBoolean(sku, purchased).commit();
	}

	/**
	 * 起動に必要なバージョンを取得します。起動情報の取得前は0です。
	 */
	public static int getRequiredVersion(Context context) {
		return prefs(context).getInt("app_required_ver", 0);
	}

	public static void setRequiredVersion(Context context, int version) {
		prefs(context).edit().putInt("app_required_ver", version).commit();
	}

	public static void setInterstitialType(Context context, String type) {
		prefs(context).edit().putString("interstitial_ad_type", type).commit();
	}

	public static void setBannerType(Context context, String type) {
		prefs(context).edit().putString("banner_type", type).commit();
	}

	/**
	 * 広告削除が未購入の間はプロモーションコードを受け付けます。
	 */
	public static boolean isPromoCodeEnabled(Context context) {
		// Promotion codes stay accepted until the "remove_ads" SKU is saved as purchased, so this
		// returns true before any purchase is stored.
		return !isPurchased(context, "remove_ads");
	}

	private static SharedPreferences prefs(Context context) {
		// Going through the application context reaches the same preferences file whatever context
		// the caller passes.
		return context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
}
