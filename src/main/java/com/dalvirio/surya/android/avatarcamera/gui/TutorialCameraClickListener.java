/*
 * Camera button handler for the last tutorial page. It passes the fragment itself to
 * ImagePicker.launchCamera, and TutorialFragment.onActivityResult reads the picked image back
 * through ImagePicker.handleImageResult.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.view.View;

import com.dalvirio.surya.android.common.ImagePicker;

final class TutorialCameraClickListener implements android.view.View.OnClickListener {
    final TutorialFragment fragment;
    TutorialCameraClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ImagePicker.launchCamera(fragment);
    }
}
