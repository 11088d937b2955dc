package com.dalvirio.surya.android.avatarcamera.ui;

/**
 * Marks the callback an activity hands to the fragments it hosts.
 */
public interface HostCallback {
}
