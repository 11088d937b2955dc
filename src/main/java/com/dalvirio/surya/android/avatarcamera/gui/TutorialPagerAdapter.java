/*
 * Supplies the tutorial pager with one TutorialFragment per TutorialPage. The pages come from a
 * list created once in the constructor, and the page count is that list's size.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvirio.surya.android.avatarcamera.model.TutorialPage;

import java.util.List;

final class TutorialPagerAdapter extends FragmentPagerAdapter {

    final ActivityTutorial tutorial;
    private List<TutorialPage> items;

    public TutorialPagerAdapter(final ActivityTutorial tutorial, final FragmentManager fm) {
        super(fm);
        this.tutorial = tutorial;
        this.items = TutorialPage.createTutorialPages();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists in the
        // manager yet, so each page is built from its list entry at most once while it is kept.
        return TutorialFragment.newInstance(this.items.get(position));
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        // Titles are built from the position; for example, the third page gets "title:2".
        return "title:" + position;
    }
}
