/*
 * Connects user swiping to the title banner auto-scroll, so the pager does not advance by itself
 * while a page is being dragged.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.view.ViewPager;

final class TitlePageChangeListener implements ViewPager.OnPageChangeListener {
    final TitleFragment fragment;
    TitlePageChangeListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Idle (a drag or scroll has settled) restarts auto-scroll; dragging or settling stops it.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        // Because startAutoScroll removes pending posts first, each idle event restarts the full
        // 4000 ms wait.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.startAutoScroll();
        } else {
            fragment.stopAutoScroll();
        }
    }
}
