/*
 * Shows a short toast from any thread by posting a ShowToastRunnable to the activity's UI thread;
 * a null activity makes the call do nothing.
 */
package com.dalvirio.surya.android.common;

import android.app.Activity;

/**
 * トーストメッセージ出力のためのユーティリティです。
 */
public final class ToastUtil {
    /**
     * トーストメッセージ出力を行います。
     * @param activity メッセージを出力するアクティビティ
     * @param text メッセージ文字列
     */
    public static void showToast(Activity activity, String text) {
        if (activity != null) {
            ShowToastRunnable toastRunnable = new ShowToastRunnable(activity, text);
            activity.runOnUiThread(toastRunnable);
        }
    }
}
