/*
 * A listener made per frame with its position. A tap replaces the activity's fragmentContainer
 * with a LargeFrameFragment for that position.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalvirio.surya.android.avatarcamera.R;

/**
 * Opens the tapped frame large in the activity's fragmentContainer, on the back stack.
 */
final class FrameClickListener implements View.OnClickListener {

    final PagerFrameFragment fragment;
    final int position;

    FrameClickListener(final PagerFrameFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.fragmentContainer, LargeFrameFragment.newInstance(position));
        // Adding the transaction to the back stack lets Back restore the fragment that was
        // replaced.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
