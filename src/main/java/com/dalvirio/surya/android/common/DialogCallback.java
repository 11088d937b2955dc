/*
 * Button callbacks that AppDialogFragment forwards from its dialogs.
 */
package com.dalvirio.surya.android.common;

public interface DialogCallback {
    
	void onPositive();
	void onNegative();
	
}
