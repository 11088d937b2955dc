package com.dalvirio.surya.android.avatarcamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
	public final void a(Object result) {
		Drawable drawable = (Drawable) result;

		if (i) {
			super.a(drawable);
		}
	}

	@Override
	public final Object d() {

		// 設定を読み込み
		AvatarSettings settings = AvatarSettings.load(h);
		Bitmap bitmap = AvatarRenderer.renderPreview(h, settings);
		return new BitmapDrawable(h.getResources(), bitmap);
	}

	@Override
	protected final void e() {
		f();
	}

	@Override
	protected final void g() {
		super.g();
		b();
	}

	@Override
	protected final void h() {
		super.h();
		g();
	}
}
