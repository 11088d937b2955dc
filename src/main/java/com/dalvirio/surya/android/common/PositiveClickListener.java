/*
 * Forwards the message dialog's positive click to callback.onPositive; with no callback set, the
 * click only closes the dialog.
 */
package com.dalvirio.surya.android.common;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final AppDialogFragment fragment;
    
	PositiveClickListener(AppDialogFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.fragment.callback != null) {
			this.fragment.callback.onPositive();
		}
	}
}
