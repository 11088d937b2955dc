/*
 * Map from SKU to the owned Purchase, filled by IabHelper.queryPurchases, with at most one entry
 * per SKU.
 */
package com.dalvirio.surya.android.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有しているアイテムの購入情報をSKUごとに保持します。
 */
public final class Inventory {

    public final Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();
}
