package com.dalvirio.surya.android.common;

/**
 * DialogFragment（プログレスダイアログ）のイベントを受け取ります。
 */
public interface ProgressDialogCallback {
}
