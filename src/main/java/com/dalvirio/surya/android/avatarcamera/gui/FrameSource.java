/*
 * Member-less type that LargeFrameFragment fetches from its FrameHost activity.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

public interface FrameSource {
}
