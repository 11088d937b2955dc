/*
 * Hosts the title screen and wires in-app billing. onCreate adds the TitleFragment on first
 * creation, hands the bug report messages to CrashHandler, and starts IabHelper setup with an
 * IabSetupListener. Purchase flow results go through onActivityResult to the helper, which
 * onDestroy disposes. As PurchaseHost, FrameHost and ViewerHost, the activity returns a new helper
 * object bound to itself on every call.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.dalvirio.surya.android.avatarcamera.MyApplication;
import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.billing.util.IabHelper;
import com.dalvirio.surya.android.common.CrashHandler;

/**
 * タイトル画面を表示するアクティビティです。フレームビューアと大きいフレームもこの画面に重ねて表示します。
 */
public class ActivityTitle extends ActionBarActivity implements PurchaseHost, FrameHost, ViewerHost {

	/** 課金ヘルパー */
	IabHelper iabHelper;

	/** 所有アイテムの問い合わせ結果を受け取るリスナー */
	InventoryListener inventoryListener = new InventoryListener(this);

	/** 購入結果を受け取るリスナー */
	PurchaseListener consumeListener = new PurchaseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.trackScreen(this, "Title Screen");

		setContentView(R.layout.activity_title);

		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragmentContainer, TitleFragment.newInstance(), TitleFragment.TAG)
					.commit();
		}

		// 前回クラッシュしていればバグレポートの送信を促す
		CrashHandler.sendBugReport(this, getResources().getStringArray(R.array.bug_report_messages));

		// 課金のセットアップ(完了後に所有アイテムを問い合わせる)
		iabHelper = new IabHelper(this);
		iabHelper.startSetup(new IabSetupListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results the helper does not claim, and results that arrive after the helper was cleared
		// in onDestroy, get the default handling.
		if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		if (iabHelper != null) {
			iabHelper.dispose();
		}
		iabHelper = null;
		super.onDestroy();
	}

	/**
	 * 保存されている購入状態を画面に反映します。
	 */
	final void applyPurchaseState() {
		TitleFragment fragment = (TitleFragment) getSupportFragmentManager().findFragmentByTag(TitleFragment.TAG);
		// Does nothing when no fragment with the title tag is in the manager.
		if (fragment != null) {
			fragment.updateAdVisibility();
		}
	}

	@Override
	public PurchaseHandler getPurchaseHandler() {
		return new PurchaseStarter(this);
	}

	@Override
	public FrameSource getFrameSource() {
		return new TitleFrameSource(this);
	}

	@Override
	public ViewerCallback getCallback() {
		return new TitleViewerCallback(this);
	}
}
