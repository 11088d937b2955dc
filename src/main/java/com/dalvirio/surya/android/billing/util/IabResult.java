/*
 * An immutable pair of a billing response code and a message. isSuccess holds only for code 0, so
 * negative helper codes and nonzero service codes both count as failures.
 */
package com.dalvirio.surya.android.billing.util;

/**
 * 課金処理の結果です。応答コード0が成功です。
 */
public final class IabResult {

    public final int response;
    public final String message;

    public IabResult(final int response, final String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
