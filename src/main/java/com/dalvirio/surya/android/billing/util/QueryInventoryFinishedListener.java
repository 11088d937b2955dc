/*
 * Callback that receives the IabResult and the filled Inventory when an inventory query finishes.
 */
package com.dalvirio.surya.android.billing.util;

public interface QueryInventoryFinishedListener {

    void onQueryInventoryFinished(IabResult result, Inventory inv);
}
