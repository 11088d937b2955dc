/*
 * Implemented by activities hosting LargeFrameFragment, which requires it in onAttach.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

public interface FrameHost {
    FrameSource getFrameSource();
}
