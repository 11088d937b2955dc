/*
 * Handles OK in the input dialog by trimming the EditText content and passing it to the fragment's
 * inputListener if set. Blank input arrives as an empty string.
 */
package com.dalvirio.surya.android.common;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputConfirmListener implements DialogInterface.OnClickListener {
    final AppDialogFragment fragment;
    final EditText editText;
    
	InputConfirmListener(AppDialogFragment f, EditText editText) {
		this.fragment = f;
		this.editText = editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final String input = editText.getText().toString().trim();
		if (this.fragment.inputListener != null) {
			this.fragment.inputListener.onInput(input);
		}
	}
}
