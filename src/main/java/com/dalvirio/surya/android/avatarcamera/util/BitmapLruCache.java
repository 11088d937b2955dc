/*
 * An LRU bitmap cache whose 20 MB limit is measured in bytes reported by sizeOf.
 */
package com.dalvirio.surya.android.avatarcamera.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmapのバイト数で容量を管理するキャッシュです。
 */
final class BitmapLruCache extends LruCache<String, Bitmap> {

	private final BitmapCache owner;

	/**
	 * コンストラクタ。キャッシュ容量を20MBに設定します。
	 */
	BitmapLruCache(BitmapCache owner) {
		super(20 * 1024 * 1024);
		this.owner = owner;
	}

	/**
	 * Row stride times height is the pixel buffer size, e.g. 180x180 ARGB_8888 counts 720*180 =
	 * 129600 bytes.
	 */
	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Bitmap のバイト数
		return value.getRowBytes() * value.getHeight();
	}
}
