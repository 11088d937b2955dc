/*
 * Handles a choice in the list dialog by dismissing the fragment, but only when its
 * dismissListener field is non-null.
 */
package com.dalvirio.surya.android.common;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final AppDialogFragment fragment;
    
	DismissClickListener(AppDialogFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.fragment.dismissListener != null) {
			this.fragment.dismiss();
		}
	}

}
