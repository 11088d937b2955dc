/*
 * Robolectric tests for ActivityAppInfo's settings list. They check which rows exist and which are
 * enabled, what each tapped row starts or shows, and how the promotion-code row behaves with and
 * without the local AppServer. The helpers rebuild the activity, drain the main looper, poll for
 * background work, and read back the latest dialog, started intent or displayed fragment.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.R;

import java.util.concurrent.Callable;

import host.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    private ActivityAppInfo activity;
    private ListView list;

    private void start() {
        activity = Robolectric.buildActivity(ActivityAppInfo.class).setup().get();
        // The ListView is the first child of the content view. start must be called again after
        // any state change so that a rebuilt list is read.
        list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times, 100 ms apart, and drains the main looper each round, which gives
     * background work about ten seconds to post its result. The final assertTrue fails the test if
     * the condition never held.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(done.call());
    }

    /** The promotion code dialog's field, once that dialog is the latest one. */
    private static EditText codeField() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog whose custom view is an EditText counts, so a message dialog shown later
        // yields null here.
        return latest != null && shadowOf(latest).getView() instanceof EditText ? (EditText) shadowOf(latest).getView() : null;
    }

    private InfoRow row(int position) {
        return (InfoRow) list.getAdapter().getItem(position);
    }

    /** Clicks a row and describes what it started: an activity, or the text of the fragment shown. */
    private String click(int position) {
        list.performItemClick(null, position, position);
        idle();
        // With no started activity, the row must have shown a fragment in the content container.
        // That fragment is read as a ScrollView whose first child is the TextView.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            return ((TextView) ((ScrollView) shown.getView()).getChildAt(0)).getText().toString();
        }
        // Share rows wrap their intent in a chooser, so the inner intent's action and extra text
        // are reported instead of the chooser's own.
        if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            return inner.getAction() + " " + inner.getStringExtra(Intent.EXTRA_TEXT);
        }
        return started.getAction() + " " + started.getDataString();
    }

    @Test
    public void rowsAreListedAndEachActingRowActs() {
        start();
        // There are ten rows, with the promotion code first. Row 6 is the version row showing
        // 1.0.0.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(R.string.setting_promotion_code, row(0).titleResId);
        assertEquals(activity.getString(R.string.setting_app_ver), row(6).title);
        assertEquals("1.0.0", row(6).summary);
        for (int i = 0; i < 10; i++) {
            // Only rows 6 and 9 are disabled; every other row must accept clicks.
            assertEquals(i != 6 && i != 9, list.getAdapter().isEnabled(i));
        }

        assertEquals("android.intent.action.SEND Make your own avatar with Avatar Camera! "
                + "market://details?id=com.dalvirio.surya.android.avatarcamera", click(1));
        assertEquals("android.intent.action.SENDTO mailto:feedback@example.com", click(2));
        assertEquals("android.intent.action.VIEW market://search?q=pub:Example+Developer", click(3));
        assertTrue(click(4).contains("Gson"));
        assertEquals(activity.getString(R.string.privacy_policy_text), click(5));
        // Rows 4 and 5 each pushed a fragment onto the back stack. Rows 1 to 3 only started
        // activities, so the count is exactly two.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("android.intent.action.VIEW http://www.example.com/", click(7));
        assertEquals("android.intent.action.VIEW http://design.example.com/", click(8));

        // no promotion code once ads are removed
        PurchaseChecker.setPurchased(activity, "remove_ads", true);
        // The activity is rebuilt after the purchase so the list is recreated. The promotion row
        // is gone, leaving nine rows with the share row at the top.
        start();
        assertEquals(9, list.getAdapter().getCount());
        assertEquals(R.string.setting_share_to_friends, row(0).titleResId);
    }

    @Test
    public void promotionCodeShowsProgressThenTheCodeDialogAndRejectsWrongOrEmptyCodes() throws Exception {
        // The finally block stops the server whatever the outcome of the assertions.
        AppServer server = AppServer.start();
        try {
            start();
            // The whole flow runs once for a wrong code and once for an empty one, and both must
            // end in the same invalid-code message.
            for (String code : new String[] { "WRONG", "" }) {
                list.performItemClick(null, 0, 0);
                idle();
                assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));

                waitFor(() -> codeField() != null);
                assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
                AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
                codeField().setText("ABCDEFGHIJKL");
                // Twelve typed characters leave ten, so the field limits its input to 10
                // characters.
                assertEquals(10, codeField().length());
                codeField().setText(code);
                input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();

                AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals(activity.getString(R.string.msg_invalid_code), shadowOf(message).getMessage());
                message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
            }
            // Neither rejected code may mark remove_ads as purchased.
            assertFalse(PurchaseChecker.isPurchased(activity, "remove_ads"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void promotionCodeWithoutServerShowsNoConnection() throws Exception {
        // the proxy now points at a closed port
        AppServer.start().stop();
        start();
        list.performItemClick(null, 0, 0);
        // With the server unreachable, the outcome is a toast, and no AppDialogFragment may be
        // left behind.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.msg_no_connection), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppDialogFragment"));
    }
}
