/*
 * Implements FrameSource for the title activity, holding only a reference to it.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

final class TitleFrameSource implements FrameSource {

    final ActivityTitle activity;

    TitleFrameSource(final ActivityTitle activity) {
        this.activity = activity;
    }
}
