/*
 * Receives the billing setup result for the title screen: on failure it shows a toast and closes
 * the activity, and on success it starts an inventory query on a new thread. The query gets the
 * activity's inventory listener and a Handler created here. The helper checks and the busy flag
 * are set on the calling thread before the worker thread starts.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.os.Handler;

import com.dalvirio.surya.android.billing.util.IabHelper;
import com.dalvirio.surya.android.billing.util.IabResult;
import com.dalvirio.surya.android.billing.util.OnIabSetupFinishedListener;
import com.dalvirio.surya.android.billing.util.QueryInventoryFinishedListener;
import com.dalvirio.surya.android.billing.util.QueryInventoryRunnable;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.common.ToastUtil;

final class IabSetupListener implements OnIabSetupFinishedListener {

    final ActivityTitle activity;

    IabSetupListener(final ActivityTitle activity) {
        this.activity = activity;
    }

    @Override
    public final void onIabSetupFinished(final IabResult result) {
        Logger.debug("onIabSetupFinished() isSuccess : " + result.isSuccess());

        // A failed setup ends the screen, so no inventory query is attempted.
        if (result.isFailure()) {
            ToastUtil.showToast(this.activity, "failed to setup purchase");
            this.activity.finish();
            return;
        }

        // 購入情報をロード
        final IabHelper helper = this.activity.iabHelper;
        final QueryInventoryFinishedListener listener = this.activity.inventoryListener;
        // Created on the calling thread, so it is bound to that thread's looper; it is handed to
        // the runnable along with the listener.
        final Handler handler = new Handler();
        helper.checkNotDisposed();
        helper.checkSetupDone("queryInventory");
        // The busy flag is set only after both checks pass, and before the query runs off the
        // calling thread.
        helper.flagStartAsync("refresh inventory");
        new Thread(new QueryInventoryRunnable(helper, listener, handler)).start();
    }
}
