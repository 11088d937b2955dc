package com.dalvirio.surya.android.avatarcamera;

/**
 * ビルド設定です。
 */
public final class BuildConfig {

	/** デバッグビルドならtrue */
	public static final boolean DEBUG = false;
}
