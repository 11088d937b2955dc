package com.dalvirio.surya.android.avatarcamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.AsyncTaskLoader;

import com.dalvirio.surya.android.avatarcamera.model.Frame;

/**
 * フレームの画像をロードするクラスです。
 */
public final class TutorialFrameLoader extends AsyncTaskLoader {

	/** フレームのインデックス */
	private int frameIndex = 0;

	/** フレームの描画時に渡す値 */
	private int style = 0;

	/**
	 * コンストラクタ
	 */
	public TutorialFrameLoader(Context context, int frameIndex, int style) {
		super(context);
		this.frameIndex = frameIndex;
		this.style = style;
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

		// フレームを描画
		java.util.List<Frame> frames = Frame.loadAll(h);
		Frame frame = frames.get(frameIndex);
		Bitmap bitmap = frame.render(h, style);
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
