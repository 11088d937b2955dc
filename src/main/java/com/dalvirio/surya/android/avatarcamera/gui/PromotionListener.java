/*
 * Checks the promotion code the user typed against the code fetched by PromotionTask. A match
 * stores the ads removal item as purchased and shows a success dialog; any other input shows an
 * invalid code dialog.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.AppDialogFragment;
import com.dalvirio.surya.android.common.InputCallback;

final class PromotionListener implements InputCallback {

    final PromotionTask task;

    PromotionListener(final PromotionTask task) {
        this.task = task;
    }

    @Override
    public final void onInput(final String text) {
        // A match counts only when the fetched info enabled promotions. With promotions off, every
        // input is rejected, including the fetched code.
        if (this.task.promotionEnabled && text.equals(this.task.promotionCode)) {
            PurchaseChecker.setPurchased(this.task.activity.getApplicationContext(), "remove_ads", true);
            AppDialogFragment.createMessageDialog(R.string.msg_unlock_succeed, true).show(this.task.activity.getSupportFragmentManager());

        } else {
            AppDialogFragment.createMessageDialog(R.string.msg_invalid_code, true).show(this.task.activity.getSupportFragmentManager());
        }
    }
}
