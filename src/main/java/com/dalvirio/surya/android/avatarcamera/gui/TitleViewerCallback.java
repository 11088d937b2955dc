/*
 * Implements ViewerCallback for the title activity, holding only a reference to it.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

final class TitleViewerCallback implements ViewerCallback {

    final ActivityTitle activity;

    TitleViewerCallback(final ActivityTitle activity) {
        this.activity = activity;
    }
}
