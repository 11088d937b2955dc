/*
 * The host's part (test class path): a stand-in for Google Play's in-app billing service, which can't be
 * had here. It answers unpaid: billing is supported, nothing is owned, and every buy request is refused.
 * The start and the tests register it as the service behind the intent
 * com.android.vending.billing.InAppBillingService.BIND (package com.android.vending) with
 * Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent.
 */
package host;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

public class BillingService extends IInAppBillingService.Stub {

    /** Google Play's response codes used here: 0 OK, 3 billing unavailable. */
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return OK;
    }

    /** Nothing can be bought here: no buy intent, a non-zero response. */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return bundle;
    }

    /** Nothing is owned: empty lists. */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        return bundle;
    }
}
