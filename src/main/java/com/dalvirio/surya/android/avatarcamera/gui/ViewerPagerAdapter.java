/*
 * Feeds the viewer pager one PagerFrameFragment per frame, passing only the position so each page
 * looks up its own frame.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvirio.surya.android.avatarcamera.model.Frame;

import java.util.List;

final class ViewerPagerAdapter extends FragmentPagerAdapter {

    final ViewerFragment fragment;
    private final int count;

    public ViewerPagerAdapter(final ViewerFragment fragment, final FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
        final List<Frame> items = Frame.loadAll(fragment.getActivity());
        // The count is fixed at construction, so frames added or removed later do not change this
        // adapter's page count.
        this.count = items.size();
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Fragment getItem(final int position) {
        return PagerFrameFragment.newInstance(position);
    }
}
