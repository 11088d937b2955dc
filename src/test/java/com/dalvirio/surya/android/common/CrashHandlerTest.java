/*
 * Checks under Robolectric that the crash handler installed as the JVM default leaves a report
 * file when given an uncaught exception, and that sendBugReport then offers that report. The offer
 * is a dialog titled with the first bug-report message, and its positive button opens a chooser
 * for a mail carrying the version, the package and the exception message. A second test shows
 * that, without a report file, no dialog appears. setUp builds a fresh activity for each test and
 * reads the message array from resources.
 */
package com.dalvirio.surya.android.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.dalvirio.surya.android.avatarcamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private Activity activity;
    private String[] msgs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tests rely on positions in this array: index 0 is the dialog title and index 4 the
        // chooser title.
        msgs = activity.getResources().getStringArray(R.array.bug_report_messages);
    }

    @Test
    public void anUncaughtExceptionLeavesAReportThatIsOfferedByMail() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler); // installed by MyApplication
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("test crash"));
        } catch (NullPointerException e) {
            // it then hands on to the default handler it found, and under Robolectric there is none
        }
        // getFileStreamPath resolves BUG inside the app's private files directory, so the handler
        // must write its report there before handing on.
        assertTrue(activity.getFileStreamPath("BUG").exists());

        CrashHandler.sendBugReport(activity, msgs);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(msgs[0], shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(msgs[4], chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The mail intent itself travels inside the chooser as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] { "bugreport@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[BUG] v1.0.0 com.dalvirio.surya.android.avatarcamera"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("test crash"));
    }

    @Test
    public void noReportFileShowsNoDialog() {
        // No handler ran in this test's fresh environment, so there is no BUG file for
        // sendBugReport to offer.
        CrashHandler.sendBugReport(activity, msgs);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
