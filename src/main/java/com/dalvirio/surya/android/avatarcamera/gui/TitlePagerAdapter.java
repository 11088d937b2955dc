/*
 * Supplies the title banner pager with one BannerFragment per BannerEntry, in list order. getCount
 * is the page count AutoScrollRunnable uses to wrap back to page 0.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvirio.surya.android.avatarcamera.banner.BannerEntry;
import com.dalvirio.surya.android.avatarcamera.banner.BannerFragment;

import java.util.List;

public final class TitlePagerAdapter extends FragmentPagerAdapter {

    private List<BannerEntry> items;

    public TitlePagerAdapter(TitleFragment fragment, FragmentManager fragmentManager, List<BannerEntry> items) {
        super(fragmentManager);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the pages it has created in its fragment manager, so this
        // runs only for a position whose fragment is not already there.
        return BannerFragment.newInstance(items.get(position));
    }

    final TitleFragment fragment;
}
