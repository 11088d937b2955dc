package com.dalvirio.surya.android.avatarcamera.gui;

/**
 * Activities hosting TitleFragment must implement this, or onAttach throws.
 */
public interface PurchaseHost {

    PurchaseHandler getPurchaseHandler();

}
