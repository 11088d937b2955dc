/*
 * Moves the tutorial pager one page back or forward when the left or right button is tapped; taps
 * on other views are ignored.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.view.View;

final class TutorialClickListener implements View.OnClickListener {

    final ActivityTutorial tutorial;

    TutorialClickListener(final ActivityTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public final void onClick(final View v) {

        if (v == this.tutorial.leftButton) {
            // Views are matched by identity against the activity's buttons, and the pager's
            // current item moves by exactly one.
            this.tutorial.viewPager.setCurrentItem(this.tutorial.viewPager.getCurrentItem() - 1);

        } else if (v == this.tutorial.rightButton) {
            this.tutorial.viewPager.setCurrentItem(this.tutorial.viewPager.getCurrentItem() + 1);
        }
    }
}
