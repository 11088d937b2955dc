/*
 * Background loader that reads the saved AvatarSettings, renders a preview bitmap with
 * AvatarRenderer and returns it wrapped in a BitmapDrawable. Every start triggers forceLoad. Stop
 * and reset cancel the load, and results are delivered only while the loader is started.
 */
package com.dalvirio.surya.android.avatarcamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.AsyncTaskLoader;

import com.dalvirio.surya.android.avatarcamera.model.AvatarRenderer;
import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;

/**
 * 保存されたアバター設定のDrawableをロードするクラスです。
 */
public final class DrawableLoader extends AsyncTaskLoader {

	/**
	 * コンストラクタ
	 */
	public DrawableLoader(Context context) {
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

		// 設定を読み込み
		AvatarSettings settings = AvatarSettings.load(getContext());
		Bitmap bitmap = AvatarRenderer.renderPreview(getContext(), settings);
		// Wrapping with the context's resources gives the drawable the display's density.
		return new BitmapDrawable(getContext().getResources(), bitmap);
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
}
