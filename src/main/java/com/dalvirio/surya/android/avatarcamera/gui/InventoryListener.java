/*
 * Handles the result of the inventory query started after billing setup and stores whether the ads
 * removal item is owned. It writes the flag through PurchaseChecker and then asks the title
 * activity to apply the stored state, so the screen reflects the query.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.billing.util.IabResult;
import com.dalvirio.surya.android.billing.util.Inventory;
import com.dalvirio.surya.android.billing.util.QueryInventoryFinishedListener;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.common.ToastUtil;

final class InventoryListener implements QueryInventoryFinishedListener {

    final ActivityTitle activity;

    InventoryListener(final ActivityTitle activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryInventoryFinished(final IabResult result, final Inventory inv) {
        Logger.debug("onQueryInventoryFinished() isSuccess : " + result.isSuccess());

        // On failure the stored flag is left unchanged and applyPurchaseState is not called.
        if (result.isFailure()) {
            ToastUtil.showToast(this.activity, "failed inquiry");
            return;
        }

        // 広告削除の購入状態を保存
        final String k = "remove_ads";
        // When the inventory has no entry for the item, the stored flag keeps its earlier value.
        if (inv.purchaseMap.containsKey(k)) {
            final int state = inv.purchaseMap.get(k).purchaseState;
            // Only state 0 is stored as purchased; any other state clears the flag.
            if (state == 0) {
                Logger.debug("remove ads has purchased");
                PurchaseChecker.setPurchased(this.activity.getApplicationContext(), k, true);

            } else {
                Logger.debug("remove ads is cancelled or refund");
                PurchaseChecker.setPurchased(this.activity.getApplicationContext(), k, false);
            }
        }

        this.activity.applyPurchaseState();
    }
}
