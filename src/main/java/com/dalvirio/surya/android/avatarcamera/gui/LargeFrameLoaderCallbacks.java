/*
 * Serves loader 0 of LargeFrameFragment. It builds a LargeFrameLoader from the frame index and
 * filter type in the bundle, then places the finished drawable in the fragment's zoomable image
 * view.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.dalvirio.surya.android.avatarcamera.util.LargeFrameLoader;

final class LargeFrameLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final LargeFrameFragment fragment;

    LargeFrameLoaderCallbacks(LargeFrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Loader<Drawable> onCreateLoader(int id, Bundle bundle) {
        int frameIndex = bundle.getInt("frame_index");
        int filterType = bundle.getInt("filter_type");
        // The application context is passed rather than the activity, so this call hands the
        // loader no reference to the activity.
        return new LargeFrameLoader(fragment.getActivity().getApplicationContext(), frameIndex, filterType);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Drawable drawable = (Drawable)data;
        // imageHelper.update() runs only after the new drawable is set.
        fragment.imageView.setImageDrawable(drawable);
        fragment.imageHelper.update();
    }

    @Override
    public final void onLoaderReset(Loader loader) {}
}
