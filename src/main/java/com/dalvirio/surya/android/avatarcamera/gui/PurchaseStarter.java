/*
 * Starts an in-app purchase flow for a product id using the activity's IabHelper, working on the
 * helper's fields directly. It checks that the helper is usable, marks it busy, asks the billing
 * service for a buy intent and launches that intent from the title activity. The subscription,
 * response code and exception paths each clear the busy flag with flagEndAsync and report an
 * IabResult to the activity's consume listener when that listener is non-null.
 * IllegalStateException and NullPointerException are caught at the outer level and shown as a
 * toast.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.dalvirio.surya.android.billing.util.IabHelper;
import com.dalvirio.surya.android.billing.util.IabResult;
import com.dalvirio.surya.android.billing.util.OnIabPurchaseFinishedListener;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.common.ToastUtil;

final class PurchaseStarter implements PurchaseHandler {

    final ActivityTitle activity;

    PurchaseStarter(final ActivityTitle activity) {
        this.activity = activity;
    }

    @Override
    public final void purchase(final String productId) {
        String sku = null;
        try {
        // 購入
        sku = productId;
        final IabHelper helper = this.activity.iabHelper;
        final Activity titleActivity = this.activity;
        // The consume listener receives every result reported from this flow, and it is also
        // stored on the helper below for the later result.
        OnIabPurchaseFinishedListener listener = this.activity.consumeListener;
        final String itemType = "inapp";

        helper.checkNotDisposed();
        helper.checkSetupDone("launchPurchaseFlow");
        // Both checks run first, so the busy flag is set only after they pass.
        helper.flagStartAsync("launchPurchaseFlow");

        if (itemType.equals("subs") && !helper.subscriptionsSupported) {
            final IabResult r = new IabResult(-1009, "Subscriptions are not available.");
            helper.flagEndAsync();
            if (listener != null) {
                listener.onIabPurchaseFinished(r, null);
            }
            return;
        }

        try {
            helper.logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
            // Asks the billing service for a buy intent bundle for this package, sku and item
            // type, with an empty developer payload.
            final Bundle buyIntentBundle = helper.service.getBuyIntent(3, helper.context.getPackageName(), sku, itemType, "");
            final int response = helper.getResponseCodeFromBundle(buyIntentBundle);

            // Any nonzero code means there is no buy intent. That code is passed on in the result,
            // so the listener sees the service's own code.
            if (response != 0) {
                helper.logError("Unable to buy item, Error response: " + IabHelper.getResponseDesc(response));
                helper.flagEndAsync();

                final IabResult r = new IabResult(response, "Unable to buy item");
                if (listener != null) {
                    listener.onIabPurchaseFinished(r, null);
                }
                return;
            }

            // IntentSenderの開始
            // この結果はonActivityResultで受け取る
            final PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            helper.logDebug("Launching buy intent for " + sku + ". Request code: " + 1);
            // Recorded on the helper before the launch, since the outcome arrives later through
            // the activity rather than from this call.
            helper.requestCode = 1;
            helper.purchaseListener = listener;
            helper.purchasingItemType = itemType;

            // 関連するActivityで購入フローを開始する
            titleActivity.startIntentSenderForResult(
                pendingIntent.getIntentSender(),
                1,
                new Intent(),
                Integer.valueOf(0).intValue(),
                Integer.valueOf(0).intValue(),
                Integer.valueOf(0).intValue()
            );

        } catch (final IntentSender.SendIntentException e) {
            helper.logError("SendIntentException while launching purchase flow for sku " + sku);
            e.printStackTrace();
            helper.flagEndAsync();

            final IabResult r = new IabResult(-1004, "Failed to send intent.");
            if (listener != null) {
                listener.onIabPurchaseFinished(r, null);
            }
            return;

        } catch (final RemoteException e) {
            helper.logError("RemoteException while launching purchase flow for sku " + sku);
            e.printStackTrace();
            helper.flagEndAsync();

            final IabResult r = new IabResult(-1001, "Remote exception while starting purchase flow");
            if (listener != null) {
                listener.onIabPurchaseFinished(r, null);
            }
            return;
        }
        } catch (final IllegalStateException | NullPointerException e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
            ToastUtil.showToast(this.activity, e.getMessage());
        }
    }
}
