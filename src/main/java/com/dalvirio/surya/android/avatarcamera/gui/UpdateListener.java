/*
 * Dialog callback for the splash screen. The positive choice opens the app's store page, and both
 * choices finish the splash.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.content.Intent;
import android.net.Uri;

import com.dalvirio.surya.android.common.DialogCallback;

final class UpdateListener implements DialogCallback {

    final ActivitySplash splash;

    UpdateListener(final ActivitySplash splash) {
        super();
        this.splash = splash;
    }

    @Override
    public final void onPositive() {
        // ストアのアプリのページを開く
        final Uri uri = Uri.parse("market://details?id=" + this.splash.getPackageName());
        this.splash.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // Finishing after starting the store removes the splash from the back stack, so the user
        // does not come back to it.
        this.splash.finish();
    }

    @Override
    public final void onNegative() {
        this.splash.finish();
    }
}
