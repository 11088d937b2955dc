package com.dalvirio.surya.android.common;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    
	/**
	 * Formats the current date with the given pattern.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String format(String format) {
		Date now = new Date();
		// A new formatter on every call, in the default locale and time zone. An invalid pattern
		// throws IllegalArgumentException.
		SimpleDateFormat fmt = new SimpleDateFormat(format);
		
		return fmt.format(now);
	}

}
