package com.dalvirio.surya.android.avatarcamera.widget;

/**
 * MatrixImageViewのタッチ操作の状態です。
 */
final class TouchMode {

	/** 操作なし */
	static final int NONE = 0;

	/** ドラッグ */
	static final int DRAG = 1;

	/** ピンチズーム */
	static final int ZOOM = 2;
}
