/*
 * Robolectric tests for the title screen and the screens reached from it: the avatar and scrolling
 * banners, the remove_ads purchase, the frame viewer, and the large frame with save, share and
 * tint filters, plus the frame ordering and rendering rules. setUp starts the local AppServer,
 * clears the bitmap cache, and loads frames and banners from the local launch info file. It also
 * saves a solid avatar photo and routes the billing bind intent to TestBilling. startTitle returns
 * only after both the avatar image and the inventory query have arrived.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.banner.BannerEntry;
import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;
import com.dalvirio.surya.android.avatarcamera.model.Frame;
import com.dalvirio.surya.android.avatarcamera.util.BitmapCache;

import host.AppServer;
import host.BillingService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 6-9: title, remove-ads purchase, frame viewer, large frame; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {

    private static final String IMAGES = "/application/avatarcamera/images/";
    /**
     * Purchase data for remove_ads with purchaseState 0. It is appended to inventory replies and
     * sent as a buy result to mark the item owned.
     */
    private static final String OWNED = "{\"productId\":\"remove_ads\",\"purchaseState\":0}";

    /** The billing stand-in noting what it is asked; paid: remove_ads is owned and can be bought (tests only). */
    static class TestBilling extends BillingService {
        /**
         * Declared volatile because it may be set from another thread while startTitle polls it.
         */
        volatile boolean queried;
        String buySku;
        boolean paid;

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            // When paid is set, remove_ads is appended to both the item list and the data list, so
            // the two lists keep the same length and order.
            Bundle bundle = super.getPurchases(apiVersion, packageName, type, token);
            if (paid) {
                bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add("remove_ads");
                bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add(OWNED);
            }
            queried = true;
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            buySku = sku;
            // Unpaid requests get the parent's reply. Paid ones get response 0 and an immutable
            // PendingIntent for a bare action.
            if (!paid) {
                return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }
    }

    private AppServer server;
    private Context app;
    private final TestBilling billing = new TestBilling();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        app = RuntimeEnvironment.getApplication();
        // Evicting the shared cache stops bitmaps from an earlier test from satisfying this test's
        // waits.
        BitmapCache.getInstance().bitmaps.evictAll();
        // Frames and banners are parsed from the local copy of the launch info document.
        JSONObject launch = new JSONObject(new String(Files.readAllBytes(Paths.get(
                "stubs/host/data/application/avatarcamera/avatarcamera_launch_info.txt")), "UTF-8"));
        Frame.parseFrames(app, launch.getJSONArray("frames"));
        BannerEntry.parseBanners(app, launch.getJSONArray("ads"));
        try (FileOutputStream out = app.openFileOutput("photo.jpg", Context.MODE_PRIVATE)) {
            solid(100, Color.rgb(200, 150, 120)).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AvatarSettings.save(app, new AvatarSettings("photo.jpg"));
        // The in-app billing bind intent, with its action and package, is resolved to TestBilling,
        // so any bind to that service reaches it.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about ten seconds), draining the main looper each
        // round.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** ActivityTitle as the splash starts it, once the avatar shows and the inventory is in. */
    private ActivityTitle startTitle() throws InterruptedException {
        ActivityTitle activity = Robolectric.buildActivity(ActivityTitle.class).setup().get();
        // The extra 200 ms and the idle give the inventory result, which is posted after queried
        // is set, time to reach the activity.
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.imageView)).getDrawable() != null && billing.queried);
        Thread.sleep(200);
        idle();
        return activity;
    }

    private static Fragment shown(ActivityTitle activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Returns null when the view has no drawable; otherwise the drawable must be a
        // BitmapDrawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void titleShowsAvatarAndScrollingBannersThatOpenTheirLinks() throws Exception {
        ActivityTitle activity = startTitle();
        TitleFragment title = (TitleFragment) shown(activity);
        assertEquals(2, title.viewPager.getAdapter().getCount());
        // Pager pages are found by FragmentPagerAdapter's tag of the form android:switcher:, then
        // the pager id, a colon and the position.
        Fragment banner = title.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        ImageView bannerImage = (ImageView) banner.getView().findViewById(R.id.imageView);
        waitUntil(() -> bannerImage.getDrawable() != null);

        // There are two banners. After four seconds of looper time, the pager must have advanced
        // on its own from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, title.viewPager.getCurrentItem());

        // Tapping the first banner opens its link, and tapping the avatar opens the edit screen.
        bannerImage.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.example.com/banner1", link.getDataString());
        activity.findViewById(R.id.imageView).performClick();
        assertEquals(ActivityEditAvatar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MenuBuilder menu = new MenuBuilder(activity);
        title.onCreateOptionsMenu(menu, activity.getMenuInflater());
        // The item stays hidden until a package with the name the fragment checks for is
        // installed. A fresh menu is built each time so that visibility is decided again.
        assertFalse(menu.findItem(R.id.action_twitter).isVisible());
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(app.getPackageManager()).installPackage(twitter);
        menu = new MenuBuilder(activity);
        title.onCreateOptionsMenu(menu, activity.getMenuInflater());
        assertTrue(menu.findItem(R.id.action_twitter).isVisible());
    }

    @Test
    public void autoScrollStopsWhileDraggedAndRestartsWhenSettled() throws Exception {
        TitleFragment title = (TitleFragment) shown(startTitle());
        TitlePageChangeListener listener = new TitlePageChangeListener(title);
        // State 1 is dragging, and five seconds pass with no advance. State 0 is idle and restarts
        // the timer, so four seconds later the pager is on page 1.
        listener.onPageScrollStateChanged(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, title.viewPager.getCurrentItem());
        listener.onPageScrollStateChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, title.viewPager.getCurrentItem());
    }

    @Test
    public void purchaseRefusedByTheServiceKeepsTheAds() throws Exception {
        ActivityTitle activity = startTitle();
        View button = activity.findViewById(R.id.button_purchase);
        assertEquals(View.VISIBLE, button.getVisibility());
        // With paid unset, the buy request gets the parent's reply. The click ends with no toast,
        // no owned flag, and the button still shown.
        button.performClick();
        idle();
        assertEquals("remove_ads", billing.buySku);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(PurchaseChecker.isPurchased(activity, "remove_ads"));
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void paidInventoryHidesThePurchaseButton() throws Exception {
        // Setting paid before start makes the first inventory report remove_ads as owned, and that
        // hides the button.
        billing.paid = true;
        ActivityTitle activity = startTitle();
        waitUntil(() -> activity.findViewById(R.id.button_purchase).getVisibility() == View.GONE);
        assertTrue(PurchaseChecker.isPurchased(activity, "remove_ads"));
    }

    @Test
    public void onlyABuyResultTheServiceConfirmsIsTaken() throws Exception {
        ActivityTitle activity = startTitle();
        billing.paid = true;
        View button = activity.findViewById(R.id.button_purchase);
        button.performClick();
        // Neither code 7 nor a code 0 without purchase data changes anything. Only the third
        // result, with code 0 and OWNED, marks remove_ads purchased and hides the button.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 7));
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        assertEquals(View.VISIBLE, button.getVisibility());

        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", OWNED));
        assertTrue(PurchaseChecker.isPurchased(activity, "remove_ads"));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void viewerShowsRenderedFramesAndOpensOnlyFreeOnes() throws Exception {
        ActivityTitle activity = startTitle();
        activity.findViewById(R.id.button_viewer).performClick();
        idle();
        ViewerFragment viewer = (ViewerFragment) shown(activity);
        List<View> pages = new ArrayList<>();
        // The three viewer pages are collected by pager tag, and the test waits until each shows
        // an image. Frame 3's render is cached under its id, page 0 has an empty label, and page 2
        // reads preparing.
        for (int i = 0; i < 3; i++) {
            pages.add(viewer.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView());
        }
        waitUntil(() -> pages.stream().allMatch(p -> ((ImageView) p.findViewById(R.id.imageView)).getDrawable() != null));
        assertNotNull(BitmapCache.getInstance().getBitmap("3"));
        assertEquals("", ((TextView) pages.get(0).findViewById(R.id.textView)).getText().toString());
        assertEquals("preparing", ((TextView) pages.get(2).findViewById(R.id.textView)).getText().toString());

        // Tapping page 2 keeps the viewer in place. Tapping page 1 opens a fragment with
        // frame_index 1, and back returns to the viewer.
        pages.get(2).findViewById(R.id.imageView).performClick();
        idle();
        assertTrue(shown(activity) instanceof ViewerFragment);
        pages.get(1).findViewById(R.id.imageView).performClick();
        idle();
        assertEquals(1, shown(activity).getArguments().getInt("frame_index"));
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof ViewerFragment);
    }

    /**
     * Puts the large frame for index 0 in the container with a back stack entry, then waits until
     * its image view has a bitmap.
     */
    private LargeFrameFragment openLargeFrame(ActivityTitle activity) throws InterruptedException {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, LargeFrameFragment.newInstance(0)).addToBackStack(null).commit();
        idle();
        LargeFrameFragment large = (LargeFrameFragment) shown(activity);
        waitUntil(() -> bitmapOf(large.imageView) != null);
        return large;
    }

    @Test
    public void largeFrameSavesToTheGalleryAndShares() throws Exception {
        ActivityTitle activity = startTitle();
        LargeFrameFragment large = openLargeFrame(activity);
        assertEquals(500, bitmapOf(large.imageView).getWidth());

        large.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Saving is finished once the AppDialogFragment appears. Exactly one file, named ac_ plus
        // 14 digits plus .jpg, must be in the AvatarCamera folder, and its path must have been
        // passed to the media scanner.
        waitUntil(() -> large.getChildFragmentManager().findFragmentByTag("AppDialogFragment") != null);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "AvatarCamera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("ac_\\d{14}\\.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        large.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser, and the inner intent's stream points at a non-empty
        // share.jpg.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File shared = new File(((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("share.jpg", shared.getName());
        assertTrue(shared.length() > 0);
    }

    @Test
    public void leavingTheLargeFrameWhileSavingAndSharingStillSavesAndDoesNotCrash() throws Exception {
        ActivityTitle activity = startTitle();
        LargeFrameFragment large = openLargeFrame(activity);
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is collected instead of run, so both tasks are still pending when the
        // fragment is left. Running them afterwards must still write the saved file and start no
        // share.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        large.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        large.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        activity.onBackPressed();
        idle();
        background.forEach(Runnable::run);
        idle();
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "AvatarCamera").listFiles().length);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void filterButtonsSwitchTheTintOfAGrayFrame() throws Exception {
        // Both served images, l000_1b.png and l000_1f.png, become flat mid-grey 500x500 PNGs, so
        // the centre pixel shows only the tint.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(500, Color.rgb(128, 128, 128)).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.put(IMAGES + "l000_1b.png", png.toByteArray());
        server.put(IMAGES + "l000_1f.png", png.toByteArray());
        LargeFrameFragment large = openLargeFrame(startTitle());
        View view = large.getView();
        int[] ids = { R.id.filter_bh, R.id.filter_postit, R.id.filter_bluetip, R.id.filter_red };
        // The postit filter starts selected. Each click must swap in a new bitmap object and leave
        // only the clicked button selected.
        assertTrue(view.findViewById(R.id.filter_postit).isSelected());
        int[] colors = new int[4];
        for (int f = 0; f < 4; f++) {
            Bitmap before = bitmapOf(large.imageView);
            view.findViewById(ids[f]).performClick();
            waitUntil(() -> bitmapOf(large.imageView) != before);
            for (int id : ids) {
                assertEquals(id == ids[f], view.findViewById(id).isSelected());
            }
            colors[f] = bitmapOf(large.imageView).getPixel(250, 250);
        }
        // The first filter leaves the grey unchanged. The second lifts red and green more than 40
        // above blue, the third makes blue lead the other two by more than 40, and the fourth does
        // the same for red.
        assertEquals(Color.rgb(128, 128, 128), colors[0]);
        assertTrue(Color.red(colors[1]) > Color.blue(colors[1]) + 40 && Color.green(colors[1]) > Color.blue(colors[1]) + 40);
        assertTrue(Color.blue(colors[2]) > Color.red(colors[2]) + 40 && Color.blue(colors[2]) > Color.green(colors[2]) + 40);
        assertTrue(Color.red(colors[3]) > Color.blue(colors[3]) + 40 && Color.red(colors[3]) > Color.green(colors[3]) + 40);
    }

    @Test
    public void framesComePurchasedThenFreeThenTheRest() throws Exception {
        JSONArray frames = new JSONArray();
        // The frames are given in the order 3, 1, 4, 2, and frames 1 and 2 are free. Frame 4 is
        // marked purchased after parseFrames, so loadAll must read the preference when it loads.
        // The result is 4 first, then 1 and 2, then 3.
        String[][] idPrice = { { "3", "100" }, { "1", "0" }, { "4", "200" }, { "2", "0" } };
        for (String[] f : idPrice) {
            frames.put(new JSONObject().put("frame_id", f[0]).put("price", Integer.parseInt(f[1]))
                    .put("trans_x", 0.5).put("trans_y", 0.5).put("scale", 0.5).put("rotate", 0));
        }
        assertTrue(Frame.parseFrames(app, frames));
        app.getSharedPreferences("frame", Context.MODE_PRIVATE).edit().putString("purchased_id_set", "4").commit();
        StringBuilder order = new StringBuilder();
        for (Frame frame : Frame.loadAll(app)) {
            order.append(frame.frameId);
        }
        assertEquals("4123", order.toString());
    }

    @Test
    public void aFrameWhoseImageIsMissingRendersNothing() throws Exception {
        // With l000_2f.png removed from the server, the frame at index 1 renders null while index
        // 0 still renders.
        server.remove(IMAGES + "l000_2f.png");
        assertNull(Frame.loadAll(app).get(1).render(app, 1));
        assertNotNull(Frame.loadAll(app).get(0).render(app, 1));
    }
}
