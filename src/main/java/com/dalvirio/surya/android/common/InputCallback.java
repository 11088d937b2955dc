/*
 * Receives the text from AppDialogFragment's input dialog.
 */
package com.dalvirio.surya.android.common;

public interface InputCallback {

	void onInput(String input);

}
