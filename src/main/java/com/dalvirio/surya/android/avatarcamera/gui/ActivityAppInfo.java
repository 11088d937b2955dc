/*
 * Shows an app information screen as a list of InfoRow entries built in onCreate. A promotion code
 * row appears only when PurchaseChecker reports promo codes as enabled. The same row list goes to
 * InfoAdapter for display and to AppInfoItemClickListener, so both see identical positions.
 * showContentFragment swaps a ContentFragment built from a string into the activity's content area
 * on the back stack. The action bar's up button acts like Back.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.dalvirio.surya.android.avatarcamera.MyApplication;
import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.fragment.ContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * アプリ情報一覧を表示するアクティビティです。
 */
public class ActivityAppInfo extends ActionBarActivity {

	/**
	 * 指定文字列から生成したフラグメントを表示します。
	 */
	static void showContentFragment(ActivityAppInfo activity, String value) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Replacing android.R.id.content covers the ListView that was set as the content view.
		transaction.replace(android.R.id.content, ContentFragment.newInstance(value));
		// Being on the back stack, the fragment is popped by Back and the list shows again.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.trackScreen(this, "AppInfo Screen");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setSubtitle(R.string.action_appinfo);

		// リストビューで表示
		ListView listView = new ListView(this);
		// A bare ListView is the whole content view; no layout resource is used.
		setContentView(listView);

		// 表示するテキスト一覧
		List<InfoRow> itemList = new ArrayList<InfoRow>();

		// プロモーションコードが有効な時のみ表示
		if (PurchaseChecker.isPromoCodeEnabled(getApplicationContext())) {
			// -1 is passed where a row has only one string resource.
			itemList.add(new InfoRow(this, R.string.setting_promotion_code, -1, true));
		}

		// The order of these adds sets each row's position, and the click listener receives the
		// same list, so inserting a row shifts the positions for every row after it.
		itemList.add(new InfoRow(this, R.string.setting_share_to_friends, -1, true));
		itemList.add(new InfoRow(this, R.string.setting_feedback1, R.string.setting_feedback2, true));
		itemList.add(new InfoRow(this, R.string.setting_applist1, R.string.setting_applist2, true));
		itemList.add(new InfoRow(this, R.string.setting_osl1, R.string.setting_osl2, true));
		itemList.add(new InfoRow(this, R.string.setting_privacy_policy, -1, true));
		itemList.add(new InfoRow(this, R.string.setting_app_ver, -1, false));
		itemList.add(new InfoRow(this, R.string.setting_developer1, R.string.setting_developer2, true));
		itemList.add(new InfoRow(this, R.string.setting_designed1, R.string.setting_designed2, true));
		itemList.add(new InfoRow(this, R.string.setting_copyright1, R.string.setting_copyright2, false));

		// リストビューにイベントを設定
		InfoAdapter infoAdapter = new InfoAdapter(this, this, itemList);
		listView.setAdapter(infoAdapter);
		AppInfoItemClickListener itemClickListener = new AppInfoItemClickListener(this, itemList);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up button behaves like Back, and other items go to the superclass.
		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
