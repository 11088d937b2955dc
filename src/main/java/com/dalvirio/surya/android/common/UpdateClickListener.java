/*
 * Handles the update dialog's accept button by calling callback.onPositive, the same path as
 * PositiveClickListener, and does nothing more when callback is null.
 */
package com.dalvirio.surya.android.common;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final AppDialogFragment fragment;
    
	UpdateClickListener(AppDialogFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.fragment.callback != null) {
			this.fragment.callback.onPositive();
		}
	}
}
