/*
 * Stand-in for the ad SDK's connectivity receiver (jp.telteza.sdk.utilities.ConnectivityReceiver): the
 * stand-in loads no ads, so a change of connectivity has nothing to resume.
 */
package jp.telteza.sdk.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {

    public ConnectivityReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
