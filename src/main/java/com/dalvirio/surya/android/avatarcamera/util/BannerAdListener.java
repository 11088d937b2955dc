/*
 * Resizes the ad container once a banner has loaded. onAdLoaded writes the stored height into the
 * given layout params and reapplies them to the container. Until then the container keeps whatever
 * size the caller gave it.
 */
package com.dalvirio.surya.android.avatarcamera.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

/**
 * バナー広告の表示処理を行うリスナーです。
 */
public final class BannerAdListener extends AdListener {

	/**
	 * コンテナのサイズ指定用レイアウトパラメータ
	 */
	final ViewGroup.LayoutParams layoutParams;

	/**
	 * 広告を表示するアクティビティ
	 */
	final Activity activity;

	/**
	 * 広告を表示するコンテナ
	 */
	final ViewGroup container;

	/**
	 * 広告を表示する際の縦サイズ
	 */
	final int height;

	/**
	 * コンストラクタ
	 */
	public BannerAdListener(Activity activity, ViewGroup container, ViewGroup.LayoutParams layoutParams, int height) {
		this.activity = activity;
		this.container = container;
		this.layoutParams = layoutParams;
		this.height = height;
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();

		// アクティビティとコンテナがある場合のみ高さを更新します。
		if (activity != null && container != null) {
			// The params object is changed in place, so the caller's instance sees the new height.
			// The setLayoutParams call is what makes the container lay out again.
			layoutParams.height = height;	// コンテナの大きさ更新
			container.setLayoutParams(layoutParams);	// コンテナの大きさ更新
		}
	}
}
