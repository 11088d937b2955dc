/*
 * Connects to Google Play's in-app billing service and tracks the helper's state. startSetup binds
 * the service and tells its listener whether API version 3 supports "inapp" items; it also records
 * subscription support. After setup, queryPurchases fills an Inventory with the owned purchases.
 * handleActivityResult turns the purchase flow's result into an IabResult and a Purchase for
 * purchaseListener. flagStartAsync and flagEndAsync allow one async operation at a time, and
 * dispose unbinds the service and makes the helper unusable.
 */
package com.dalvirio.surya.android.billing.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.dalvirio.surya.android.common.Logger;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Google Playの課金サービス(API 3)との接続と、所有アイテムの問い合わせ、購入結果の受け取りを行います。
 * 購入フローの開始はPurchaseStarterが行います。
 */
public final class IabHelper {

    /**
     * Indexed by the service's response code, so getResponseDesc(3) gives "3:Billing Unavailable".
     */
    private static final String[] RESPONSE_DESCS = { "OK", "User Canceled", "Service Unavailable",
            "Billing Unavailable", "Item unavailable", "Developer Error", "Error", "Item Already Owned",
            "Item not owned" };

    /** -1001から-1009までの、このクラスが使う応答コードの説明 */
    private static final String[] HELPER_DESCS = { "Remote exception", "Bad response", "Verification failed",
            "Send intent failed", "User cancelled", "Unknown purchase response", "Missing token", "Unknown error",
            "Subscriptions not available" };

    public Context context;
    public IInAppBillingService service;
    public boolean subscriptionsSupported = false;
    /**
     * handleActivityResult claims only results carrying this code.
     */
    public int requestCode;
    public OnIabPurchaseFinishedListener purchaseListener;
    public String purchasingItemType;

    boolean setupDone = false;
    /**
     * Once set, it stays true: checkNotDisposed throws, and a service connection that arrives late
     * is ignored.
     */
    boolean disposed = false;
    /**
     * Guards against overlapping async operations. asyncOperation names the running one for the
     * error message.
     */
    private boolean asyncInProgress = false;
    private String asyncOperation = "";
    private ServiceConnection serviceConnection;

    public IabHelper(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 課金サービスに接続し、アプリ内課金に対応しているかを確認してlistenerに結果を渡します。
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Throws only after a successful setup. A failed setup leaves setupDone false, so this
        // check lets a later call through.
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder binder) {
                // dispose can run before the binding completes, and in that case the callback
                // leaves the helper untouched.
                if (disposed) {
                    return;
                }
                service = IInAppBillingService.Stub.asInterface(binder);
                final String packageName = context.getPackageName();
                try {
                    final int response = service.isBillingSupported(3, packageName, "inapp");
                    // Any nonzero code fails setup with that same code, and setupDone stays false.
                    if (response != 0) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    // Subscription support is only recorded and does not affect whether setup
                    // succeeds.
                    subscriptionsSupported = service.isBillingSupported(3, packageName, "subs") == 0;
                } catch (final RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(-1001, "RemoteException while setting up in-app billing."));
                    return;
                }
                setupDone = true;
                listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
                service = null;
            }
        };

        final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package limits the bind to the Play Store app.
        intent.setPackage("com.android.vending");
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            // When binding fails, the listener is called at once with code 3 and no connection
            // callback follows.
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    /**
     * 所有している"inapp"アイテムをinvに入れ、課金サービスの応答コードを返します。
     */
    int queryPurchases(final Inventory inv) throws RemoteException, JSONException {
        final Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp", null);
        final int response = getResponseCodeFromBundle(owned);
        if (response != 0) {
            return response;
        }
        final ArrayList<String> skus = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        final ArrayList<String> purchaseDataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        // Both lists must be present, otherwise the response counts as bad (-1002). Each Purchase
        // takes its SKU from its own JSON, not from skus.
        if (skus == null || purchaseDataList == null) {
            return -1002;
        }
        for (final String purchaseData : purchaseDataList) {
            final Purchase purchase = new Purchase(purchaseData);
            // Keyed by SKU, so a later entry with the same SKU replaces an earlier one.
            inv.purchaseMap.put(purchase.sku, purchase);
        }
        return 0;
    }

    /**
     * 購入フローの結果を受け取ります。購入フローの要求コードでなければfalseを返します。
     * 課金サービスが成功を返し購入情報を付けた場合だけ、Purchaseをlistenerに渡します。
     */
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        // The flow has ended whatever the outcome, so the async flag is cleared before anything is
        // parsed.
        flagEndAsync();

        // With no data, the response is -1002 and purchaseData is null.
        final int response = data == null ? -1002 : getResponseCodeFromBundle(data.getExtras());
        final String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        Purchase purchase = null;
        IabResult result;
        // Success needs RESULT_OK, response 0 and purchase data together. For example, RESULT_OK
        // with response 7 falls to the last branch and reports 7.
        if (resultCode == Activity.RESULT_OK && response == 0 && purchaseData != null) {
            try {
                purchase = new Purchase(purchaseData);
                result = new IabResult(0, "Success");
            } catch (final JSONException e) {
                logError("Failed to parse purchase data.");
                result = new IabResult(-1002, "Failed to parse purchase data.");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(-1005, "User canceled.");
        } else {
            logError("Purchase failed. Response: " + getResponseDesc(response));
            // A zero code without success, such as RESULT_OK with no purchase data, becomes -1006,
            // so the result never reads as success.
            result = new IabResult(response == 0 ? -1006 : response, "Problem purchasing item.");
        }

        // After dispose the listener is null, so the result is dropped but still claimed.
        if (purchaseListener != null) {
            purchaseListener.onIabPurchaseFinished(result, purchase);
        }
        return true;
    }

    /**
     * 課金サービスとの接続を切ります。以後このインスタンスは使えません。
     */
    public void dispose() {
        // A second dispose finds the connection null and does not unbind again.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        serviceConnection = null;
        setupDone = false;
        disposed = true;
        purchaseListener = null;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(final String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void flagStartAsync(final String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * バンドルの応答コードを返します。応答コードが無ければ不正な応答(-1002)とします。
     */
    public int getResponseCodeFromBundle(final Bundle bundle) {
        // A null bundle, a missing code or a non-numeric code all give -1002. Integer and Long
        // codes both pass through intValue.
        final Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (code instanceof Number) {
            return ((Number) code).intValue();
        }
        logError("Unexpected type for bundle response code: " + code);
        return -1002;
    }

    public static String getResponseDesc(final int code) {
        if (code >= 0 && code < RESPONSE_DESCS.length) {
            return code + ":" + RESPONSE_DESCS[code];
        } else if (code <= -1001 && code >= -1009) {
            // Maps -1001 to index 0 and -1009 to index 8. For example, -1005 gives "-1005:User
            // cancelled".
            return code + ":" + HELPER_DESCS[-1001 - code];
        }
        return code + ":Unknown";
    }

    public void logDebug(final String message) {
        Logger.debug("In-app billing: " + message);
    }

    public void logError(final String message) {
        Logger.error("In-app billing error: " + message);
    }
}
