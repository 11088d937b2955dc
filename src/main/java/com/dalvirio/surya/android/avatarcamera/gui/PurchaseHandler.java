package com.dalvirio.surya.android.avatarcamera.gui;

/**
 * TitleFragment passes "remove_ads", the key it also checks with PurchaseChecker.
 */
public interface PurchaseHandler {

    void purchase(String sku);

}
