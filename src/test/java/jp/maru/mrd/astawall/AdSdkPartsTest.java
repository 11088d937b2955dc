/*
 * Exercises the icon wall activity, the banner ad listener and two parts of a banner SDK under
 * Robolectric. Wall tests start the activity through startWall, which passes an optional id extra
 * and idles the main looper so posted loading work finishes before views are inspected.
 * loadingShown then reports whether the loading view is still on top. With an id, the wall fills
 * all four icon cells and hides the loading view, and it closes from its close button or the back
 * key. Without an id, the cells stay empty and loading stays shown.
 */
package jp.maru.mrd.astawall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.util.BannerAdListener;
import com.google.android.gms.ads.AdListener;

import jp.telteza.sdk.BeadPreference;
import jp.telteza.sdk.layout.BeadBannerView;
import jp.telteza.sdk.utilities.BroadCastActivity;
import jp.telteza.sdk.utilities.ConnectivityReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Job 12: the icon wall, the banner listener and the banner SDK's parts on the ad SDKs' plain stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkPartsTest {

    /**
     * The wall's four icon cell ids; the first test checks every cell, the id-less test only the
     * first.
     */
    private static final int[] CELLS = { R.id.mrd_asta_wall_icon1, R.id.mrd_asta_wall_icon2,
            R.id.mrd_asta_wall_icon3, R.id.mrd_asta_wall_icon4 };

    private static MrdAstaWallActivity startWall(String id) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (id != null) {
            intent.putExtra("id", id);
        }
        MrdAstaWallActivity activity = Robolectric.buildActivity(MrdAstaWallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean loadingShown(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only a first content child tagged mrd_asta_wall_loading counts as loading; any other
        // first child, tagged or not, counts as loaded.
        return "mrd_asta_wall_loading".equals(content.getChildAt(0).getTag());
    }

    @Test
    public void wallShowsTitlePrivacyMarkAndIconsAndClosesOnCloseButton() {
        MrdAstaWallActivity activity = startWall("media");

        FrameLayout title = activity.findViewById(R.id.mrd_asta_wall_title);
        assertTrue(title.getBackground() instanceof GradientDrawable);
        // The privacy mark sits in the title's last child, an overlay group whose first child must
        // be the mark.
        ViewGroup overlay = (ViewGroup) title.getChildAt(title.getChildCount() - 1);
        assertTrue(overlay.getChildAt(0) instanceof MrdAstaWallPrivacyMark);
        for (int cellId : CELLS) {
            View cell = activity.findViewById(cellId);
            // Image and label are found by tag inside each cell, so all four cells must share one
            // inner structure.
            assertNotNull(((ImageView) cell.findViewWithTag("iconImage")).getDrawable());
            assertFalse(((TextView) cell.findViewWithTag("title")).getText().toString().isEmpty());
        }
        assertFalse(loadingShown(activity));

        ArrayList<View> close = new ArrayList<>();
        // The close button is found by its label text from resources, searched across the whole
        // window's view tree.
        activity.getWindow().getDecorView().findViewsWithText(close,
                activity.getString(R.string.mrd_asta_wall_close), View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheWall() {
        MrdAstaWallActivity activity = startWall("media");
        // Only ACTION_DOWN is sent, so the wall must finish on the down event alone, without a
        // matching key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutIdTheWallLoadsNoIcons() {
        MrdAstaWallActivity activity = startWall(null);
        View cell = activity.findViewById(CELLS[0]);
        assertNull(((ImageView) cell.findViewWithTag("iconImage")).getDrawable());
        assertTrue(loadingShown(activity));
    }

    @Test
    public void bannerListenerGivesItsContainerTheHeightOnLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Height starts at 0, so a later 150 can only come from the listener.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        container.setLayoutParams(params);

        AdListener listener = new BannerAdListener(activity, container, params, 150);
        // The container sees the new height because it holds the same params object the listener
        // was given.
        listener.onAdLoaded();
        assertEquals(150, container.getLayoutParams().height);

        ViewGroup.LayoutParams unused = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // With a null activity, the listener must leave its params untouched: the height stays 0
        // rather than becoming 90.
        new BannerAdListener(null, container, unused, 90).onAdLoaded();
        assertEquals(0, unused.height);
    }

    @Test
    public void beadPartsCountEachBannerAndLetGoOfTheirActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new BeadBannerView(activity);
        new BeadBannerView(activity);
        // Constructing a view is enough to count one show, so two views read back as 2.
        assertEquals(2, BeadPreference.loadShowCount(activity, null));

        // setup followed by destroy runs the activity's whole lifecycle; afterwards no
        // ConnectivityReceiver may remain registered on the application.
        Robolectric.buildActivity(BroadCastActivity.class).setup().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver instanceof ConnectivityReceiver));
    }
}
