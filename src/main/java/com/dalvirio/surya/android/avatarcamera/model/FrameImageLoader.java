/*
 * Renders a frame's avatar composite off the main thread and shows it in an ImageView.
 * doInBackground returns the bitmap cached under frameId, or renders it with mode 1 and caches the
 * result. onPostExecute sets the drawable only while the view's tag still equals the frame's
 * backgroundUrl, so a view reused for another frame keeps that frame's image. The caller must set
 * that tag, non-null, before execute.
 */
package com.dalvirio.surya.android.avatarcamera.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dalvirio.surya.android.avatarcamera.util.BitmapCache;

/**
 * フレームの画像を非同期でロード
 * 
 * 
 */
public final class FrameImageLoader extends AsyncTask {

	final Frame frame;
	final Context context;
	final ImageView imageView;

	public FrameImageLoader(final Frame frame, final Context context,
							final ImageView imageView) {
		this.frame = frame;
		this.context = context;
		this.imageView = imageView;
	}

	@Override
	protected Object doInBackground(final Object[] params) {
		BitmapCache cache = BitmapCache.getInstance();
		Bitmap bitmap = cache.getBitmap(this.frame.frameId);
		if (bitmap != null) {
			// キャッシュにある場合
			return new BitmapDrawable(context.getResources(), bitmap);
		} else {
			// Mode 1 applies the OpenCV filter, so the cache holds the processed image and later
			// hits skip rendering.
			bitmap = frame.render(context, 1);
			if (bitmap != null) {
				// キャッシュに登録
				// 加工後の画像を登録
				cache.putBitmap(frame.frameId, bitmap);
			}
			if (context != null && bitmap != null) {
				return new BitmapDrawable(context.getResources(), bitmap);
			} else {
				return null;
			}
		}
	}

	@Override
	protected void onPostExecute(final Object result) {
		Drawable bd = (Drawable)result;
		super.onPostExecute(bd);
		if (imageView != null
				&& imageView.getTag().equals(frame.backgroundUrl)) {
			if (bd == null) {
				imageView.setImageDrawable(null);
			} else {
				imageView.setImageDrawable(bd);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
