/*
 * Screen helpers: pixel width of the default display, and conversion from dp to pixels.
 */
package com.dalvirio.surya.android.common;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class DisplayUtils {

	/**
	 * Returns the width of the default display in pixels.
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
		final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		final int screenWidth;
		// Display.getSize is available from API 13; older releases use the deprecated getWidth.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			final Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
		} else {
			screenWidth = display.getWidth();  // deprecated
		}

		return screenWidth;
	}
	
	/**
	 * Converts density independent pixels to pixels, rounded.
	 */
	public final static int dpToPx(Context context, float dips) {
		final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		
		// Adding 0.5 before the int cast rounds to the nearest value: 3dp at density 1.5 is 4.5,
		// becomes 5.0 and gives 5, where a plain cast would give 4.
		final float pixels = dips * displayMetrics.density + 0.5f;
		
		return (int) pixels;
	}

	
}
