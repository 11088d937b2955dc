/*
 * Shows or hides the tutorial's arrow buttons as pages are selected. The scroll callbacks are
 * overridden with empty bodies.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class TutorialPageListener extends ViewPager.SimpleOnPageChangeListener {

    final ActivityTutorial tutorial;

    TutorialPageListener(final ActivityTutorial tutorial) {
        super();
        this.tutorial = tutorial;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) { }

    @Override
    public final void onPageSelected(final int position) {
        // Page 0 hides the left button and page 4 hides the right one. Every other page shows
        // both; for example, selecting page 2 makes both buttons visible.
        if (position == 0) {
            this.tutorial.leftButton.setVisibility(View.GONE);
            this.tutorial.rightButton.setVisibility(View.VISIBLE);

        } else if (position == 4) {
            this.tutorial.leftButton.setVisibility(View.VISIBLE);
            this.tutorial.rightButton.setVisibility(View.GONE);

        } else {
            this.tutorial.leftButton.setVisibility(View.VISIBLE);
            this.tutorial.rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) { }
}
