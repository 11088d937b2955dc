package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.view.cl;

final class TitlePageChangeListener implements cl {
    final TitleFragment fragment;
    TitlePageChangeListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int state) {}

    @Override
    public final void a(int arg0, float arg1, int arg2) {}

    /**
     * Position 0 restarts auto-scroll; any other position stops it.
     */
    @Override
    public final void b(int position) {
        if (position == 0) {
            fragment.startAutoScroll();
        } else {
            fragment.stopAutoScroll();
        }
    }
}
