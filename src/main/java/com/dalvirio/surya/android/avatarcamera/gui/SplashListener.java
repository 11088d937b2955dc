/*
 * Handles the splash dialog's buttons: the positive one continues to the next screen when frames
 * exist, and the negative one does nothing.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import com.dalvirio.surya.android.avatarcamera.model.Frame;
import com.dalvirio.surya.android.common.DialogCallback;

import java.util.List;

final class SplashListener implements DialogCallback {

    final ActivitySplash splash;

    SplashListener(final ActivitySplash splash) {
        super();
        this.splash = splash;
    }

    @Override
    public final void onPositive() {
        final List<Frame> frames = Frame.loadAll(this.splash.getApplicationContext());
        // With no frames loaded the splash activity closes instead of moving on, so the next
        // screen is reached only when there is at least one frame.
        if (frames.size() == 0) {
            this.splash.finish();

        } else {
            this.splash.startNextScreen();
        }
    }

    @Override
    public final void onNegative() { }
}
