/*
 * Shows one frame from Frame.loadAll as a square page inside a view pager. The frame is chosen by
 * the position argument set in newInstance, and its image is loaded asynchronously by
 * FrameImageLoader. A frame with price 0 gets a click listener, while other frames get an overlay
 * label and no listener. The view is inflated in onCreateView and filled in onActivityCreated, so
 * getView is non-null there.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.Frame;
import com.dalvirio.surya.android.avatarcamera.model.FrameImageLoader;

public final class PagerFrameFragment extends Fragment {

    /**
     * The position goes into the arguments bundle, so the fragment still has it when the system
     * recreates it.
     */
    public static PagerFrameFragment newInstance(final int position) {
        final PagerFrameFragment f = new PagerFrameFragment();
        final Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ImageView imageView = (ImageView) getView().findViewById(R.id.imageView);

        final int position = getArguments().getInt("position");
        final Frame item = Frame.loadAll(getActivity()).get(position);
        imageView.setTag(item.backgroundUrl);
        new FrameImageLoader(item, getActivity().getApplicationContext(), imageView).execute();

        // The image and the overlay are both sized to a square half the screen width; for example,
        // a screen 1080 px wide gives 540 × 540.
        final int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.5);
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = width;

        final TextView textView = (TextView) getView().findViewById(R.id.textView);

        // Free frames get an empty, fully transparent overlay and open through FrameClickListener.
        // Priced frames are covered by a semi-transparent gray label and ignore clicks.
        if (item.price == 0) {
            textView.setText(null);
            textView.setBackgroundColor(0x00000000);
            imageView.setOnClickListener(new FrameClickListener(this, position));
        } else {
            textView.setText("preparing");
            textView.setBackgroundColor(0x88888888);
            imageView.setOnClickListener(null);
        }

        textView.getLayoutParams().width = width;
        textView.getLayoutParams().height = width;

    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pager_frame, container, false);
    }
}
