/*
 * Sets up the tutorial pager with its adapter and page listener, plus one click listener shared by
 * the previous and next buttons. Each of these is given this activity. The previous button starts
 * hidden because the pager opens on its first page.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.dalvirio.surya.android.avatarcamera.MyApplication;
import com.dalvirio.surya.android.avatarcamera.R;

/**
 * チュートリアル画面を表示するアクティビティです。
 */
public class ActivityTutorial extends ActionBarActivity {

	/** ページャー */
	ViewPager viewPager;

	/** 前のページへ移動するボタン */
	View leftButton;

	/** 次のページへ移動するボタン */
	View rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.trackScreen(this, "Tutorial Screen");

		setContentView(R.layout.activity_tutorial);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		leftButton = findViewById(R.id.button_left);
		rightButton = findViewById(R.id.button_right);

		viewPager.setAdapter(new TutorialPagerAdapter(this, getSupportFragmentManager()));
		// setOnPageChangeListener replaces any earlier listener instead of adding a second one.
		viewPager.setOnPageChangeListener(new TutorialPageListener(this));

		TutorialClickListener clickListener = new TutorialClickListener(this);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		// 先頭のページでは前へ戻れない
		leftButton.setVisibility(View.GONE);
	}
}
