/*
 * Click handler with no action, used where the button only needs the dialog to close.
 */
package com.dalvirio.surya.android.common;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 何もしない
	}

}
