/*
 * Process-wide bitmap cache. getInstance lazily creates one BitmapCache backed by a
 * BitmapLruCache. getBitmap and putBitmap both hash the caller's key with Sha1Util.sha1, so
 * storing and fetching must use the same string.
 */
package com.dalvirio.surya.android.avatarcamera.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.dalvirio.surya.android.hash.Sha1Util;

/**
 * Bitmapのキャッシュ管理クラスです。
 */
public final class BitmapCache {

	private static BitmapCache instance = null;

	/**
	 * ビットマップの大容量キャッシュ
	 */
	public LruCache<String, Bitmap> bitmaps = null;

	/**
	 * コンストラクタ
	 */
	private BitmapCache() {
		bitmaps = new BitmapLruCache(this);
	}

	/**
	 * インスタンスを取得します。
	 */
	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * 指定文字列のハッシュ値をキーとしてキャッシュからBitmapを取得します。
	 */
	public Bitmap getBitmap(String key) {
		String hash = Sha1Util.sha1(key);
		// LruCache.get returns null when nothing is stored under the hash or the entry was
		// evicted.
		return bitmaps.get(hash);
	}

	/**
	 * 指定文字列からハッシュ値を生成してキャッシュにBitmapを保存します。
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		String hash = Sha1Util.sha1(key);
		bitmaps.put(hash, bitmap);
	}
}
