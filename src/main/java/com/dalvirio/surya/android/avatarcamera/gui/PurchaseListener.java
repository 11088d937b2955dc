/*
 * Handles the end of a purchase flow for the title screen. A successful purchase of the ads
 * removal item is stored through PurchaseChecker, and the activity then reapplies the stored
 * purchase state.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.billing.util.IabResult;
import com.dalvirio.surya.android.billing.util.OnIabPurchaseFinishedListener;
import com.dalvirio.surya.android.billing.util.Purchase;
import com.dalvirio.surya.android.common.Logger;

final class PurchaseListener implements OnIabPurchaseFinishedListener {

    final ActivityTitle activity;

    PurchaseListener(final ActivityTitle activity) {
        this.activity = activity;
    }

    @Override
    public final void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
        Logger.debug("isSuccess:" + result.isSuccess() + " message:" + result.message);

        // A failed result returns early, so neither the flag nor the screen is touched.
        if (result.isFailure()) {
            return;
        }

        // Other items skip the store step but still trigger applyPurchaseState.
        if (purchase.sku.equals("remove_ads")) {
            PurchaseChecker.setPurchased(this.activity.getApplicationContext(), "remove_ads", true);
        }

        this.activity.applyPurchaseState();
    }
}
