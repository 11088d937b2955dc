/*
 * Robolectric tests for the launch path. They cover the splash screen's checks against the local
 * AppServer, the tutorial pager, picking or capturing a photo, and the adjust screen that crops
 * the photo into the stored face. A fresh AppServer runs around every test. launch polls until the
 * splash either finishes or shows a dialog, and nextScreen pops the most recently started intent
 * to tell which activity came next. Dialog answers, activity results and touch events are fed in
 * directly, so each branch can be driven from the test.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;
import com.dalvirio.surya.android.avatarcamera.model.Frame;
import com.dalvirio.surya.android.avatarcamera.widget.MatrixImageView;
import com.dalvirio.surya.android.common.FileUtils;
import com.dalvirio.surya.android.http.HttpClient;

import host.AppServer;
import host.MediaProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1-4: launch, launch errors, tutorial, adjust.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Server path of the launch info document. One test reads its local copy and serves an edited
     * version to force the update branch.
     */
    private static final String LAUNCH_INFO = "/application/avatarcamera/avatarcamera_launch_info.txt";

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Builds the splash and waits until it starts the next screen or shows a dialog. */
    private ActivitySplash launch() throws InterruptedException {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Waits up to 100 rounds of 100 ms. Either a dialog or a finishing splash ends the wait,
        // so callers must check which of the two happened.
        for (int i = 0; i < 100 && !splash.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    private static Class<?> nextScreen(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started; otherwise loads the component's class so it can
        // be compared with activity classes.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    private static void clickDialogButton(int which) {
        // The latest dialog must be an AlertDialog. Idling afterwards runs whatever the button
        // click posted.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button with this id on a page that shows it, or null. */
    private static View shownButton(ActivityTutorial tutorial, int id) {
        for (android.support.v4.app.Fragment f : tutorial.getSupportFragmentManager().getFragments()) {
            View page = f == null ? null : f.getView();
            // Pages with no view, or whose button is hidden, are skipped, and the first visible
            // match is returned. Every attached page must contain a view with this id; otherwise
            // findViewById returns null and the visibility check throws.
            if (page != null && page.findViewById(id).getVisibility() == View.VISIBLE) {
                return page.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void launchShowsNameAndVersionThenTutorialOrTitle() throws Exception {
        ActivitySplash splash = launch();
        assertEquals(" Avatar Camera ", ((TextView) splash.findViewById(R.id.textView_title)).getText().toString());
        // Both the title and version labels carry one space on either side.
        assertEquals(" Ver. 1.0.0 ", ((TextView) splash.findViewById(R.id.textView_version)).getText().toString());
        // With no saved avatar, the splash goes on to the tutorial after storing three frames from
        // the launch info.
        assertEquals(ActivityTutorial.class, nextScreen(splash));
        assertEquals(3, Frame.loadAll(splash).size());

        // Saving any avatar settings sends the next launch to the title screen instead.
        AvatarSettings.save(splash, new AvatarSettings("ac_1.jpg"));
        assertEquals(ActivityTitle.class, nextScreen(launch()));
    }

    @Test
    public void noConnectionClosesWithoutKeptFramesAndGoesOnWithThem() throws Exception {
        // Stopping the server before launch brings up the no-connection dialog, and the splash
        // stays open until that dialog is answered.
        server.stop();
        ActivitySplash splash = launch();
        assertFalse(splash.isFinishing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        // With no frames kept from an earlier run, confirming only closes the splash and starts
        // nothing.
        assertNull(nextScreen(splash));

        // ShadowDialog.reset clears the old dialog so that launch waits for the new one. Once one
        // parsed frame is kept, confirming the same dialog continues to the tutorial.
        ShadowDialog.reset();
        Frame.parseFrames(splash, new JSONArray("[{frame_id:'1',price:0,trans_x:0.5,trans_y:0.5,scale:1,rotate:0}]"));
        splash = launch();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ActivityTutorial.class, nextScreen(splash));
    }

    @Test
    public void tooOldVersionAsksForUpdate() throws Exception {
        // The served launch info raises the required version from 1 to 11, which the installed
        // version falls short of, so the update dialog appears. replace matches the exact text
        // with one space after the colon.
        server.put(LAUNCH_INFO, new String(java.nio.file.Files.readAllBytes(new File("stubs/host/data" + LAUNCH_INFO).toPath()))
                .replace("\"app_required_ver\": 1", "\"app_required_ver\": 11").getBytes());
        ActivitySplash splash = launch();
        // Accepting opens this package's store page and finishes the splash; declining also
        // finishes it but starts nothing.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalvirio.surya.android.avatarcamera", store.getDataString());
        assertTrue(splash.isFinishing());

        ShadowDialog.reset();
        splash = launch();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));
    }

    @Test
    public void httpClientSendsAPostToo() throws Exception {
        // Checks only that a POST to the launch info path returns the document, by looking for
        // app_required_ver in the reply.
        assertTrue(new HttpClient().request("http://203.0.113.1" + LAUNCH_INFO, "POST").contains("app_required_ver"));
    }

    @Test
    public void tutorialMovesPagesAndOffersCameraAndGalleryOnTheLast() {
        ActivityTutorial tutorial = Robolectric.buildActivity(ActivityTutorial.class).setup().get();
        // The tutorial has five pages. On the first page both the back button and the camera
        // button are hidden.
        assertEquals(5, tutorial.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, tutorial.leftButton.getVisibility());
        assertEquals(View.GONE, tutorial.findViewById(R.id.button_camera).getVisibility());
        // Each right tap moves forward one page and shows the back button. After four taps the
        // last page, index 4, is current and the right button is hidden.
        for (int page = 1; page <= 4; page++) {
            tutorial.rightButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, tutorial.viewPager.getCurrentItem());
            assertEquals(View.VISIBLE, tutorial.leftButton.getVisibility());
        }
        assertEquals(View.GONE, tutorial.rightButton.getVisibility());
        assertNotNull(shownButton(tutorial, R.id.button_camera));
        assertNotNull(shownButton(tutorial, R.id.button_gallery));
        // Going back from the last page lands on index 3 and shows the right button again.
        tutorial.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tutorial.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, tutorial.rightButton.getVisibility());
    }

    @Test
    public void pickedPhotoIsAdjustedAndKeptAsTheAvatar() throws Exception {
        ActivityTutorial tutorial = Robolectric.buildActivity(ActivityTutorial.class).setup().get();
        tutorial.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        shownButton(tutorial, R.id.button_gallery).performClick();
        Intent pick = shadowOf(tutorial).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 80, 40));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        Uri uri = Uri.parse("content://media/external/images/1");
        // The JPEG is registered under a content URI, so the activity can open the picked image
        // through the ContentResolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(tutorial).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // A successful pick makes the tutorial start ActivityAdjust for a result, and that intent
        // is used to build the adjust screen.
        Intent adjustIntent = shadowOf(tutorial).getNextStartedActivityForResult().intent;
        assertEquals(ActivityAdjust.class.getName(), adjustIntent.getComponent().getClassName());
        ActivityAdjust adjust = Robolectric.buildActivity(ActivityAdjust.class, adjustIntent).setup().get();
        MatrixImageView image = (MatrixImageView) adjust.findViewById(R.id.matrixImageView);
        float[] fitted = new float[9];
        image.getImageMatrix().getValues(fitted);
        // The 400x300 photo is first fitted to the view's width, so its scale is the view width
        // divided by 400. For example, a 360 px wide view gives 0.9.
        assertEquals((float) image.getWidth() / 400, fitted[Matrix.MSCALE_X], 0.001f);
        long t = SystemClock.uptimeMillis();
        // A drag from (10,10) to (30,50) must move the matrix translation by exactly (20,40).
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 30, 50, 0));
        float[] dragged = new float[9];
        image.getImageMatrix().getValues(dragged);
        assertEquals(fitted[Matrix.MTRANS_X] + 20, dragged[Matrix.MTRANS_X], 0.001f);
        assertEquals(fitted[Matrix.MTRANS_Y] + 40, dragged[Matrix.MTRANS_Y], 0.001f);

        // Next saves a 180x180 crop to image_file. At (20,20), red and blue must be within 8 of
        // each other and red must be at least 0x66, which the photo's own colour (200,80,40) would
        // not give.
        adjust.findViewById(R.id.button_next).performClick();
        assertTrue(adjust.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        Bitmap face = BitmapFactory.decodeFile(adjust.getFileStreamPath("image_file").getAbsolutePath());
        assertEquals(180, face.getWidth());
        assertEquals(180, face.getHeight());
        int pixel = face.getPixel(20, 20);
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8);
        assertTrue(Color.red(pixel) >= 0x66);

        // Returning OK from the adjust screen stores the face under a name of the form ac_ plus 14
        // digits plus .jpg, writes that file, and finishes the tutorial.
        shadowOf(tutorial).receiveResult(adjustIntent, Activity.RESULT_OK, null);
        AvatarSettings settings = AvatarSettings.load(tutorial);
        assertTrue(settings.fileName.matches("ac_\\d{14}\\.jpg"));
        assertTrue(new File(tutorial.getFilesDir(), settings.fileName).isFile());
        assertTrue(tutorial.isFinishing());
        // The latest start comes first: the edit screen opens over the title.
        assertEquals(ActivityEditAvatar.class, nextScreen(tutorial));
        assertEquals(ActivityTitle.class, nextScreen(tutorial));
    }

    @Test
    public void cameraPhotoIsAdjusted() throws Exception {
        // Makes content URIs under the media authority resolve to MediaProvider for this test.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ActivityTutorial tutorial = Robolectric.buildActivity(ActivityTutorial.class).setup().get();
        tutorial.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Both buttons must have a laid-out height, not just be visible, before the camera button
        // is tapped.
        assertTrue(shownButton(tutorial, R.id.button_gallery).getHeight() > 0);
        View camera = shownButton(tutorial, R.id.button_camera);
        assertTrue(camera.getHeight() > 0);
        camera.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(tutorial).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Only the low 16 bits are compared, so any bits set above them do not matter; the low
        // part must be 145.
        assertEquals(145, capture.requestCode & 0xffff);
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        Bitmap photo = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        // The camera result carries no data, so the photo is written beforehand to temp/temp in
        // app storage. The adjust screen must find it there.
        File output = new File(FileUtils.getAppStorageDir(tutorial, "temp"), "temp");
        FileUtils.saveBitmap(photo, output.getAbsolutePath());
        shadowOf(tutorial).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent adjustIntent = shadowOf(tutorial).getNextStartedActivityForResult().intent;
        ActivityAdjust adjust = Robolectric.buildActivity(ActivityAdjust.class, adjustIntent).setup().get();
        Drawable shown = ((MatrixImageView) adjust.findViewById(R.id.matrixImageView)).getDrawable();
        // An intrinsic size of 300x500 shows that the captured photo was loaded at its full size.
        assertEquals(300, shown.getIntrinsicWidth());
        assertEquals(500, shown.getIntrinsicHeight());
    }

    @Test
    public void aFaceCopyThatCannotBeWrittenFails() throws Exception {
        // copyFile must report a failed write as an IOException instead of returning normally.
        File face = RuntimeEnvironment.getApplication().getFileStreamPath("image_file");
        Files.write(face.toPath(), new byte[4096]);
        assertThrows(IOException.class, () -> FileUtils.copyFile(face, "/dev/full")); // a full disk
    }

    @Test
    public void cancelReturnsWithoutTheFace() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        File imageFile = RuntimeEnvironment.getApplication().getFileStreamPath("image_file");
        com.dalvirio.surya.android.common.FileUtils.saveBitmap(photo, imageFile.getAbsolutePath());
        // Cancel finishes without RESULT_OK and leaves image_file at its previous length, so the
        // face already on disk is not overwritten.
        long length = imageFile.length();
        ActivityAdjust adjust = Robolectric.buildActivity(ActivityAdjust.class).setup().get();
        adjust.findViewById(R.id.button_cancel).performClick();
        assertTrue(adjust.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        assertEquals(length, imageFile.length());
    }
}
