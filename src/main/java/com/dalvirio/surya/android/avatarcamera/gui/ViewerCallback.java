/*
 * Marker interface with no methods, returned by ViewerHost and kept by ViewerFragment.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

public interface ViewerCallback {
}
