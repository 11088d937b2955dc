/*
 * Background loader that loads every frame with Frame.loadAll, renders the one at frameIndex with
 * style, and returns it as a BitmapDrawable. It loads again on each start, drops results while
 * stopped, and cancels work when stopped or reset.
 */
package com.dalvirio.surya.android.avatarcamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.AsyncTaskLoader;

import com.dalvirio.surya.android.avatarcamera.model.Frame;

/**
 * フレームの画像をロードするクラスです。
 */
public final class LargeFrameLoader extends AsyncTaskLoader {

	/** フレームのインデックス */
	private int frameIndex = 0;

	/** フレームの描画時に渡す値 */
	private int style = 0;

	/**
	 * コンストラクタ
	 */
	public LargeFrameLoader(Context context, int frameIndex, int style) {
		super(context);
		this.frameIndex = frameIndex;
		this.style = style;
	}

	@Override
	public final void deliverResult(Object result) {
		if (isStarted()) {
			super.deliverResult(result);
		}
	}

	@Override
	public final Object loadInBackground() {

		// フレームを描画
		java.util.List<Frame> frames = Frame.loadAll(getContext());
		// frameIndex must lie within the loaded list, or get throws IndexOutOfBoundsException on
		// the loader thread.
		Frame frame = frames.get(frameIndex);
		Bitmap bitmap = frame.render(getContext(), style);
		return new BitmapDrawable(getContext().getResources(), bitmap);
	}

	@Override
	protected final void onStartLoading() {
		// No result is cached, so every start renders the frame again.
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
