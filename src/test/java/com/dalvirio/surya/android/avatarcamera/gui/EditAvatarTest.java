/*
 * Robolectric tests of the avatar editing screen and of AvatarView. Each test starts from a saved
 * avatar whose photo is a solid 400x400 PNG in app-private files. The tests then check the stored
 * settings and the pixels actually drawn. The @Before method runs before every test, so a test
 * that needs no photo or another photo deletes or writes its own file afterwards.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvirio.surya.android.avatarcamera.PurchaseChecker;
import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.avatarcamera.model.AvatarRenderer;
import com.dalvirio.surya.android.avatarcamera.model.AvatarSettings;
import com.dalvirio.surya.android.avatarcamera.widget.AvatarView;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditAvatarTest {

    /**
     * The four icon cells; one test expects each to hold a drawable, and another expects each to
     * stay empty once remove_ads is purchased.
     */
    private static final int[] CELLS = { R.id.myCell1, R.id.myCell2, R.id.myCell3, R.id.myCell4 };

    private Context context;

    /**
     * Writes face.png and saves settings that name it, so every test begins with a readable photo.
     */
    @Before
    public void saveAvatar() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3050A0);
        try (FileOutputStream out = context.openFileOutput("face.png", Context.MODE_PRIVATE)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AvatarSettings.save(context, new AvatarSettings("face.png"));
    }

    private ActivityEditAvatar start() {
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs work posted during setup, such as the icon loader's posted content, before any
        // assertion.
        ActivityEditAvatar activity = Robolectric.buildActivity(ActivityEditAvatar.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Assumes the preview holds a BitmapDrawable; any other drawable fails with a
     * ClassCastException.
     */
    private static Bitmap previewOf(View root) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(R.id.avatarPreview)).getDrawable()).getBitmap();
    }

    @Test
    public void tappingAnEyeIconSavesTheIndexAndRedrawsThePreview() {
        ActivityEditAvatar activity = start();
        View root = activity.getSupportFragmentManager().findFragmentByTag(BuildFaceFragment.TAG).getView();
        for (int id : CELLS) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }

        Bitmap before = previewOf(root);

        // Opening the eyes list should show six icons, and clicking the one at index 2 should
        // store eyeIndex 2.
        root.findViewById(R.id.button_eyes).performClick();
        LinearLayout icons = (LinearLayout) root.findViewById(R.id.iconList);
        assertEquals(6, icons.getChildCount());
        icons.getChildAt(2).performClick();

        assertEquals(2, AvatarSettings.load(context).eyeIndex);
        Bitmap after = previewOf(root);
        // If the preview were redrawn into the same Bitmap object, before would change along with
        // it and sameAs would be true, so this also requires a fresh bitmap.
        assertFalse(before.sameAs(after));
        assertEquals(0xFF43A047, after.getPixel(250, 215)); // l003_002
    }

    @Test
    public void aMissingPhotoLeavesTheFaceOutOfThePreview() {
        // Settings saved by @Before still name face.png, which no longer exists.
        context.deleteFile("face.png");
        View root = start().getSupportFragmentManager().findFragmentByTag(BuildFaceFragment.TAG).getView();
        Bitmap preview = previewOf(root);
        // A pixel value of 0 (fully transparent) where the face would sit, while a point lower
        // down is still expected to be painted.
        assertEquals(0, preview.getPixel(250, 250));
        assertEquals(0xFFE56767, preview.getPixel(250, 450)); // l002_001
        assertNull(AvatarRenderer.composeWithMask(context, AvatarSettings.load(context), 0));
    }

    @Test
    public void avatarViewCentresATallPhotoOnItsOffsets() throws Exception {
        // A 100x200 photo whose top half is drawn black (the default Paint colour) and whose
        // bottom half is blue.
        Bitmap photo = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        new Canvas(photo).drawRect(0, 0, 100, 100, new Paint());
        try (FileOutputStream out = context.openFileOutput("tall.png", Context.MODE_PRIVATE)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AvatarSettings settings = new AvatarSettings("tall.png");
        settings.scale = 1;
        AvatarView view = new AvatarView(context);
        view.setAvatar(settings);
        // Laying out gives the view its 100x100 bounds without attaching it to a window.
        view.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // Centred at scale 1, the photo is shifted by (100 - 200) / 2 = -50, so view row 40 shows
        // photo row 90 (black) and view row 60 shows photo row 110 (blue).
        assertEquals(Color.BLACK, drawn.getPixel(50, 40));
        assertEquals(Color.BLUE, drawn.getPixel(50, 60));
    }

    @Test
    public void iconCellsStayEmptyWhenAdsAreRemoved() {
        // The purchase is recorded before the activity starts, and the cells must stay empty even
        // after the looper has idled.
        PurchaseChecker.setPurchased(context, "remove_ads", true);
        ActivityEditAvatar activity = start();
        for (int id : CELLS) {
            assertNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
    }
}
