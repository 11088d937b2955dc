/*
 * Click listener for the Cancel button that ProgressDialogFragment adds to its dialog; it keeps
 * the owning fragment so the click can reach that fragment's listener field.
 */
package com.dalvirio.surya.android.common;

import android.content.DialogInterface;

/**
 * キャンセルボタンクリック時のイベントを受け取るためのリスナです。
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * DialogFragment（プログレスダイアログ）へのリンクです。
     */
    final ProgressDialogFragment owner;

    /**
     * コンストラクタです。
     * @param owner DialogFragment
     */
    CancelClickListener(ProgressDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ProgressDialogCallback declares no methods, so a click only reads the listener when one
        // is set.
        if (owner.listener != null) {
            ProgressDialogCallback listener = owner.listener;
        }
    }
}
