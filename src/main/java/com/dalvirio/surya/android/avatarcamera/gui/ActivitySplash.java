/*
 * Shows a splash screen with the app name and version, then runs LaunchInfoLoader through the
 * support LoaderManager to fetch launch settings. When loading ends, an app older than
 * PurchaseChecker's required version gets an update dialog first. Otherwise a successful load
 * moves on and a failed one shows a no-connection message. startNextScreen opens the tutorial when
 * no avatar settings are saved and the title screen otherwise, then finishes the splash so Back
 * does not return to it.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.dalvirio.surya.android.avatarcamera.BuildConfig;
import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;
import com.dalvirio.surya.android.avatarcamera.util.LaunchInfoLoader;
import com.dalvirio.surya.android.common.AppDialogFragment;
import com.dalvirio.surya.android.common.VersionUtil;

/**
 * スプラッシュ画面を表示するアクティビティです。
 */
public class ActivitySplash extends ActionBarActivity implements LoaderManager.LoaderCallbacks {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// アクションバーは使用しない
		getSupportActionBar().hide();

		setContentView(R.layout.activity_splash);

		// タイトルとバージョンのテキスト設定
		TextView textView_title = (TextView) findViewById(R.id.textView_title);
		textView_title.setText(" " + getString(R.string.app_name) + " ");
		TextView textView_version = (TextView) findViewById(R.id.textView_version);
		// Debug builds show "debugging..." instead of the version name.
		textView_version.setText(BuildConfig.DEBUG ? "debugging..." : (" Ver. " + VersionUtil.getVersionName(this.getApplicationContext()) + " "));

		// ローダーの初期化
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		return new LaunchInfoLoader(getApplicationContext());
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {

		boolean success = (Boolean) result;

		// アプリのバージョンが起動に必要なバージョンより古い場合：ダイアログを表示
		if (VersionUtil.getVersionCode(getApplicationContext()) < PurchaseChecker.getRequiredVersion(getApplicationContext())) {
			AppDialogFragment updateFragment = AppDialogFragment.createUpdateDialog();
			updateFragment.callback = new UpdateListener(this);
			updateFragment.show(getSupportFragmentManager());

		} else {
			if (success) {
				// アプリ情報の取得に成功：次の画面に遷移
				startNextScreen();

			} else {
				// アプリ情報の取得に失敗：エラーダイアログを表示
				AppDialogFragment errorFragment = AppDialogFragment.createMessageDialog(R.string.msg_no_connection, false);
				errorFragment.callback = new SplashListener(this);
				errorFragment.show(getSupportFragmentManager());
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// 何もしない
	}

	/**
	 * 次の画面に遷移します。
	 */
	final void startNextScreen() {
		if (AvatarSettings.load(getApplicationContext()) == null) {
			startActivity(new Intent(getApplicationContext(), ActivityTutorial.class));
		} else {
			startActivity(new Intent(getApplicationContext(), ActivityTitle.class));
		}

		// 起動画面を終了
		finish();
	}
}
