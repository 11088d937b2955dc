/*
 * Callback for purchase flow results. The purchase is null unless the result succeeded.
 */
package com.dalvirio.surya.android.billing.util;

public interface OnIabPurchaseFinishedListener {

    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
