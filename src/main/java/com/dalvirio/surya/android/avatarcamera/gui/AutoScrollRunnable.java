/*
 * Advances the title fragment's banner pager by one page and reposts itself on the fragment's
 * handler 4000 ms later. This repeats as a slideshow.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

final class AutoScrollRunnable implements Runnable {
    final TitleFragment fragment;
    AutoScrollRunnable(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int nextPosition = fragment.viewPager.getCurrentItem() + 1;
        // Example: with 3 pages, item 2 gives 3, which wraps back to 0.
        if (nextPosition >= fragment.viewPager.getAdapter().getCount()) {
            nextPosition = 0;
        }
        fragment.viewPager.setCurrentItem(nextPosition);
        fragment.handler.postDelayed(fragment.autoScrollRunnable, 4000);
    }
}
