/*
 * Hosts the avatar editing screen. onCreate clears the fragment back stack, puts a
 * BuildFaceFragment into the fragment container and, unless "remove_ads" has been purchased,
 * attaches four icon cells to a single IconLoader. The loader is created at most once per activity
 * instance. Its loading follows the lifecycle: it starts in onResume and stops in onPause, and
 * null checks cover the case where no loader was made.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.dalvirio.surya.android.avatarcamera.MyApplication;
import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.R;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

/**
 * アバター編集画面を表示するアクティビティです。
 */
public class ActivityEditAvatar extends ActionBarActivity {

	/** アイコン広告ローダー */
	private IconLoader<Integer> iconLoader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.trackScreen(this, "EditAvatar Screen");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setSubtitle(R.string.edit_avatar);
		setContentView(R.layout.activity_editavatar);

		// Passing null with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so the new
		// BuildFaceFragment is the only one left.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// The TAG lets this fragment be looked up later by findFragmentByTag.
		ft.replace(R.id.fragmentContainer, BuildFaceFragment.newInstance(), BuildFaceFragment.TAG);
		ft.commit();

		// 広告の非表示設定がある場合、広告を設定しない
		if (!PurchaseChecker.isPurchased(getApplicationContext(), "remove_ads") && iconLoader == null) {

			// 別途アイコンバナーを追加
			int[] cellIds = new int[] { R.id.myCell1, R.id.myCell2, R.id.myCell3, R.id.myCell4 };

			// [Marketer] set application key and callbacks
			iconLoader = new IconLoader<Integer>("ICON_LOADER_MEDIA_CODE", this);

			// [Marketer] set cycle time
			iconLoader.setRefreshInterval(10);

			// The loop bound 4 matches the length of cellIds, so adding a cell means changing
			// both.
			for (int i = 0; i < 4; ++i) {
				IconCell iconCell = (IconCell) findViewById(cellIds[i]);

				// [Marketer] set cell settings
				iconCell.addToIconLoader(iconLoader);

				// [Marketer] for simple image icon. draw icon only.
				iconCell.setShouldDrawTitle(false);
				iconCell.setShouldDrawShadow(false);
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored and true is always returned, so every menu item counts
		// as handled.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return true;
	}

	/** {@inheritDoc} */
	@Override
	protected void onPause() {
		// iconLoader stays null when ads were removed, so these guards skip all loader calls.
		if (iconLoader != null) {

			// [Marketer] stop loading
			iconLoader.stopLoading();
		}
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	public void onResume() {
		super.onResume();
		if (iconLoader != null) {

			// [Marketer] start loading
			iconLoader.startLoading();
		}
	}
}
