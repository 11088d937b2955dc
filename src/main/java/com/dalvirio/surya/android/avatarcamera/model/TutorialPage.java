/*
 * Holds one tutorial page's index, image resource and text resource, and builds the fixed list of
 * five pages. The constructor is private, so createTutorialPages is the only source of instances.
 * Each page's index equals its position in the returned list.
 */
package com.dalvirio.surya.android.avatarcamera.model;

import com.dalvirio.surya.android.avatarcamera.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * チュートリアル画面の1ページ分の情報を管理するクラスです。
 */
public final class TutorialPage implements Serializable {

	/** インデックス */
	public int index;

	/** ページのテキストの文字列ID */
	public int textRes;

	/** ページの画像ID */
	public int drawableRes;

	/**
	 * コンストラクタ
	 */
	private TutorialPage(int index, int drawableRes, int textRes) {
		this.index = index;
		this.drawableRes = drawableRes;
		this.textRes = textRes;
	}

	/**
	 * チュートリアル画面のページを作成します。
	 */
	public static List<TutorialPage> createTutorialPages() {
		List<TutorialPage> items = new ArrayList<TutorialPage>();

		// The constructor takes the drawable before the text, the reverse of the field declaration
		// order.
		items.add(new TutorialPage(0, R.drawable.tutorial0, R.string.tutorial_0));
		items.add(new TutorialPage(1, R.drawable.tutorial1, R.string.tutorial_1));
		items.add(new TutorialPage(2, R.drawable.tutorial2, R.string.tutorial_2));
		items.add(new TutorialPage(3, R.drawable.tutorial3, R.string.tutorial_3));
		items.add(new TutorialPage(4, R.drawable.tutorial4, R.string.tutorial_4));

		return items;
	}
}
