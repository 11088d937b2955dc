/*
 * Implements HostCallback for the title activity by holding a reference to it; no methods are
 * defined here.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import com.dalvirio.surya.android.avatarcamera.ui.HostCallback;

final class TitleHostCallback implements HostCallback {

    final ActivityTitle activity;

    TitleHostCallback(final ActivityTitle activity) {
        this.activity = activity;
    }
}
