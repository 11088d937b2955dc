/*
 * Shows the saved message as an AppDialogFragment through the given fragment manager.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.app.FragmentManager;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.AppDialogFragment;

/**
 * The message that the image was saved.
 */
final class SaveCompleteDialog {

    static void show(final FragmentManager manager) {
        AppDialogFragment.createMessageDialog(R.string.msg_saved, true).show(manager);
    }
}
