/*
 * Runs one inventory query and hands its outcome to a listener through a Handler. run fills a
 * fresh Inventory through IabHelper.queryPurchases and turns a RemoteException into code -1001 and
 * a JSONException into -1002. It then builds an IabResult whose message depends on whether the
 * code is 0, and posts the listener call to the handler.
 */
package com.dalvirio.surya.android.billing.util;

import android.os.Handler;
import android.os.RemoteException;

import org.json.JSONException;

/**
 * 所有アイテムを問い合わせるスレッドの処理です。結果はhandlerのスレッドでlistenerに渡します。
 */
public final class QueryInventoryRunnable implements Runnable {

    final IabHelper helper;
    final QueryInventoryFinishedListener listener;
    final Handler handler;

    public QueryInventoryRunnable(final IabHelper helper, final QueryInventoryFinishedListener listener, final Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final Inventory inv = new Inventory();
        int response;
        try {
            response = helper.queryPurchases(inv);
        } catch (final RemoteException e) {
            response = -1001;
        } catch (final JSONException e) {
            response = -1002;
        }
        // flagEndAsync runs on every path, whether the query succeeded or either exception was
        // caught, and it runs before anything is posted.
        helper.flagEndAsync();

        final IabResult result = new IabResult(response, response == 0
                ? "Inventory refresh successful." : "Error refreshing inventory: " + IabHelper.getResponseDesc(response));
        // Nothing is posted once the helper is disposed, so a query that finishes late never calls
        // back into a torn-down caller.
        if (!helper.disposed && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryInventoryFinished(result, inv);
                }
            });
        }
    }
}
