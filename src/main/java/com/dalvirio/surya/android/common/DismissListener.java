/*
 * Empty type; AppDialogFragment only checks whether one is set.
 */
package com.dalvirio.surya.android.common;

public interface DismissListener {

}
