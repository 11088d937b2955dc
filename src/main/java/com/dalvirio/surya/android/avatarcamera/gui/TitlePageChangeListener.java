package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.view.ViewPager;

final class TitlePageChangeListener implements ViewPager.OnPageChangeListener {
    final TitleFragment fragment;
    TitlePageChangeListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int state) {}

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {}

    /**
     * Position 0 restarts auto-scroll; any other position stops it.
     */
    @Override
    public final void onPageScrollStateChanged(int position) {
        if (position == 0) {
            fragment.startAutoScroll();
        } else {
            fragment.stopAutoScroll();
        }
    }
}
