/*
 * Records crashes to a private file named BUG and offers to email the report on a later run. init
 * stores the application context and package info in static fields and installs a CrashHandler as
 * the process-wide default handler. uncaughtException writes version, memory, device and stack
 * trace, then forwards to the handler captured when the class loaded. sendBugReport renames BUG to
 * BUG.txt, takes the first line as subject and the rest as body, and shows a dialog. msgs must
 * hold six entries: title, message, send and cancel texts, chooser title and recipient.
 */
package com.dalvirio.surya.android.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dalvirio.surya.android.avatarcamera.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Captured when the class first loads, which happens before init installs the new handler, so
	 * this is the earlier default.
	 */
	private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	private static Context appContext = null;
	private static PackageInfo pInfo = null;

	private static ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
	
	
	public static void sendBugReport(final Activity activity, String[] msgs) {
		File bugFile = activity.getFileStreamPath("BUG");
		if (bugFile.exists()) {
			File bugTxtFile = activity.getFileStreamPath("BUG.txt");
			// After the rename, later launches show no prompt until a new crash writes BUG again.
			bugFile.renameTo(bugTxtFile);
			StringBuilder sb = new StringBuilder();
			String subject = null;
			try {
				BufferedReader br = new BufferedReader(new FileReader(bugTxtFile));
				String line;
				while ((line = br.readLine()) != null){
					// The first line is the header written by uncaughtException, used as the email
					// subject.
					if (subject == null) {
						subject = line;
					} else {
						sb.append(line).append("\n");
					}
				}
				br.close();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			
			new AlertDialog.Builder(activity)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(msgs[0])
				.setMessage(msgs[1])
				.setPositiveButton(msgs[2], new EmailReportListener(msgs, sb, subject, activity))
				.setNegativeButton(msgs[3], new NoopClickListener())
				.show();
		}
	}
	
	public static void init(final Context context) {
		// This local shadows the static field, which is assigned only after the package lookup.
		final Context appContext = context.getApplicationContext();
    	
    	try {
			pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
    	CrashHandler.appContext = appContext;		
	    Thread.setDefaultUncaughtExceptionHandler(
	    		new CrashHandler()
	    );
	}
	
	/**
	 * Writes a crash report to the "BUG" file, then passes the exception on to the default handler.
	 */
	@Override
	public final void uncaughtException(final Thread thread, Throwable ex) {
		ex.printStackTrace();
		
		try {
			// MODE_PRIVATE overwrites any earlier report, so only the latest crash is kept.
			PrintWriter pw = new PrintWriter(appContext.openFileOutput("BUG", Context.MODE_PRIVATE));
			
			if (pInfo != null) {
			  pw.printf("[BUG] v%s %s \n", pInfo.versionName, pInfo.packageName);
			} else {
			  pw.printf("[BUG][Unkown]\n");
			}

			try {
			  // Used memory is total minus free; all three values are whole KB by integer
			  // division.
			  pw.printf("Runtime Memory: total: %dKB, free: %dKB, used: %dKB\n",
			    Runtime.getRuntime().totalMemory() / 1024,
			    Runtime.getRuntime().freeMemory() / 1024,
			    (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024
			  );
			} catch (final Exception e) {
			  e.printStackTrace();
			}

			// Memory lookups sit in their own try blocks so a failure there still lets the device
			// lines and stack trace be written.
			try {
			  // Grab memory info
			  ((ActivityManager) appContext.getSystemService(Activity.ACTIVITY_SERVICE)).getMemoryInfo(memInfo);  
			  pw.printf("availMem: %dKB, lowMemory: %b\n", memInfo.availMem / 1024, memInfo.lowMemory);
			} catch (final Exception e) {
			  e.printStackTrace();
			}

			pw.printf("DEVICE: %s\n", Build.DEVICE);
			pw.printf("MODEL: %s\n", Build.MODEL);
			pw.printf("VERSION.SDK_INT: %d\n", Build.VERSION.SDK_INT);
			pw.println("");
			
			ex.printStackTrace(pw);
			
			pw.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		
		// Forwarding after writing lets the platform's normal crash handling go ahead.
		defaultHandler.uncaughtException(thread, ex);
	}
	
}
