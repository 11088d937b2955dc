/*
 * Sends a crash report by email. On click it builds an ACTION_SEND intent with recipient msgs[5],
 * the report's first line as subject and the remaining lines as body, then opens a chooser titled
 * msgs[4].
 */
package com.dalvirio.surya.android.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class EmailReportListener implements DialogInterface.OnClickListener {
    final String[] msgs;
    final StringBuilder sb;
    final String subject;
    final Activity activity;
    
	EmailReportListener(String[] msgs, StringBuilder sb, String subject, Activity activity) {
		this.msgs = msgs;
		this.sb = sb;
		this.subject = subject;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
				msgs[5]});
		intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The message/rfc822 type directs the chooser toward email apps.
		intent.setType("message/rfc822");
		activity.startActivity(Intent.createChooser(intent, msgs[4]));
	}

}
