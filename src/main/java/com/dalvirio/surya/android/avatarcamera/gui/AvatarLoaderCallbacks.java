/*
 * Loader callbacks that build a DrawableLoader and put its result into the title fragment's
 * avatarImage view.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.dalvirio.surya.android.avatarcamera.util.DrawableLoader;

/**
 * Fills the title screen's avatar image.
 */
final class AvatarLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final TitleFragment fragment;

    AvatarLoaderCallbacks(TitleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The application context keeps the loader from holding on to the activity.
     */
    @Override
    public final Loader<Drawable> onCreateLoader(int id, Bundle bundle) {
        // The bundle is ignored; TitleFragment passes null.
        return new DrawableLoader(fragment.getActivity().getApplicationContext());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // The raw callback type delivers an Object, so it is cast. A null result clears the image.
        Drawable drawable = (Drawable)data;
        fragment.avatarImage.setImageDrawable(drawable);
    }

    @Override
    public final void onLoaderReset(Loader loader) {}
}
