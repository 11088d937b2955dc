/*
 * Parses a purchase JSON string, taking productId as the SKU and reading purchaseState. A missing
 * or mistyped field makes the constructor throw JSONException.
 */
package com.dalvirio.surya.android.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 課金サービスが返した購入情報(JSON)です。purchaseStateは0が購入済です。
 */
public final class Purchase {

    public final String sku;
    public final int purchaseState;

    public Purchase(final String json) throws JSONException {
        final JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        purchaseState = o.getInt("purchaseState");
    }
}
