package jp.telteza.sdk.utilities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

/* 
 * Monitors network connectivity changes
 */
public class BroadCastActivity extends Activity {

    /**
     * The receiver is created with this activity. It is registered in onCreate for
     * CONNECTIVITY_ACTION broadcasts and unregistered in onDestroy.
     */
    private BroadcastReceiver _connectivityReceiver = new ConnectivityReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(_connectivityReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(_connectivityReceiver);
		super.onDestroy();
	}
}
