/*
 * Callback that receives the outcome of IabHelper.startSetup; response 0 means success.
 */
package com.dalvirio.surya.android.billing.util;

public interface OnIabSetupFinishedListener {

    void onIabSetupFinished(IabResult result);
}
