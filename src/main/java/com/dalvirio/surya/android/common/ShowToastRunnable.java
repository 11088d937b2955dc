/*
 * Runnable that shows a short Toast with the given message in the given Activity; ToastUtil posts
 * it with runOnUiThread, so the toast is created on the UI thread whatever thread asked for it.
 */
package com.dalvirio.surya.android.common;

import android.app.Activity;
import android.widget.Toast;

/**
 * トーストを表示するRunnableです。
 */
final class ShowToastRunnable implements Runnable {
    /**
     * アクティビティ。
     */
    final Activity activity;

    /**
     * メッセージ。
     */
    final String message;

    /**
     * コンストラクタです。
     * @param activity アクティビティ
     * @param message メッセージ
     */
    ShowToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        //toast表示
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
