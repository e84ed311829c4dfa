/*
 * Walks both picture-pick entry screens through the whole pick, crop and free-crop chain. pick
 * taps a screen's button, answers the resulting chooser with a picture URI and returns the request
 * that follows. crop then completes the library crop screen and builds the FreeCropActivity that
 * the screen opens next. outline draws a path on the free-crop view, and done finishes that view
 * and passes its result back. Screens and child activities connect only through result codes and
 * intents handed across with receiveResult, so each step depends on the one before having started
 * the expected activity.
 */
package star.app.manmotobikephotosuit.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import star.app.manmotobikephotosuit.Device;
import star.app.manmotobikephotosuit.R;
import star.app.manmotobikephotosuit.SplashExit.activities.ThirdSplashScreen;
import util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickCropTest.DecodingMedia.class)
public class PickCropTest {
    /** Decodes the picture as a device does; Robolectric's own answer is a blank 100x100 bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            // Reading through the content resolver lets a file URI decode from disk, as on a
            // device.
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Static and rebuilt before every test, so the static helpers reach the current picture.
     */
    static Uri picture;
    static Bitmap pic;

    @Before
    public void makePicture() throws Exception {
        pic = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.RED);
        // Left half red and right half blue, so a test can tell the halves apart after scaling.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) pic.setPixel(x, y, Color.BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = Uri.fromFile(f);
        // With camera and read access granted up front, the pick buttons go straight to the
        // chooser instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
    }

    static IntentForResult pick(Activity screen, int button, Uri uri) {
        screen.findViewById(button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        // With permissions granted this is the crop request; the permission test instead inspects
        // what follows with read access denied.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    static FreeCropActivity crop(Activity screen, int button) {
        Activity crop = buildActivity(CropImageActivity.class, pick(screen, button, picture).intent).setup().get();
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(1).performClick();
        shadowOf(screen).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Forwarding the crop result must make the screen start FreeCropActivity, which is built
        // here from that start request.
        return buildActivity(FreeCropActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
    }

    static void done(Activity screen, FreeCropActivity free) {
        free.findViewById(R.id.done_button).performClick();
        // No result data is passed, so the screen must get the cut-out by some other means than
        // the result intent.
        shadowOf(screen).receiveResult(free.getIntent(), shadowOf(free).getResultCode(), null);
    }

    static void outline(View v, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is a down, the last an up and any between are moves; four points give
            // down, move, move, up, and a single point gives only a down.
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2
                    ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
    }

    @Test
    public void playPicksCropsOutlinesAndOpensTheEditorWithTheCutOut() {
        ThirdSplashScreen home = buildActivity(ThirdSplashScreen.class).setup().get();
        FreeCropActivity free = crop(home, R.id.playButton);
        View v = free.outlineView;
        // A rectangle from 10% to 90% of the view's width and 40 pixels tall around its middle,
        // leaving a margin on every side.
        float l = v.getWidth() * .1f, r = v.getWidth() * .9f, t = v.getHeight() / 2f - 20, b = t + 40;
        outline(v, l, t, r, t, r, b, l, b);
        done(home, free);

        MainActivity main = Device.startNext(home, MainActivity.class);
        Bitmap shown = ((BitmapDrawable) main.photoView.getDrawable()).getBitmap();
        int width = home.getWindowManager().getDefaultDisplay().getWidth(), mid = width / 4;
        // The 40x20 picture is scaled to the screen width at 2:1, so it is width by width/2, and
        // row width/4 is its vertical middle.
        assertEquals(width / 2, shown.getHeight());
        assertEquals(width, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(width / 4, mid));
        assertEquals(Color.BLUE, shown.getPixel(width * 3 / 4, mid));
        // Outside the outline the picture is cleared: a column near the left edge and a row near
        // the top are transparent.
        assertEquals(Color.TRANSPARENT, shown.getPixel(2, mid));
        assertEquals(Color.TRANSPARENT, shown.getPixel(width / 2, 2));
    }

    @Test
    public void pickImageCropsAndOpensTheEditor() {
        StartActivity start = buildActivity(StartActivity.class).setup().get();
        done(start, crop(start, R.id.pickImageButton));
        Device.startNext(start, MainActivity.class);
    }

    @Test
    public void aPictureSlightlyTallerThanWideKeepsTheScreenWidth() throws Exception {
        // Overwrites the PNG behind picture with a 40x44 picture before the screens pick it.
        pic = Bitmap.createBitmap(40, 44, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture.getPath())) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity[] screens = {buildActivity(ThirdSplashScreen.class).setup().get(),
                buildActivity(StartActivity.class).setup().get()};
        int[] buttons = {R.id.playButton, R.id.pickImageButton};
        for (int i = 0; i < 2; i++) {
            crop(screens[i], buttons[i]);
            int width = screens[i].getWindowManager().getDefaultDisplay().getWidth();
            // ImageHolder.bitmap is already scaled when FreeCropActivity opens: screen width wide
            // and height in the picture's ratio, so a 320-pixel screen gives 352.
            assertEquals(width, ImageHolder.bitmap.getWidth());
            assertEquals(width * 44 / 40, ImageHolder.bitmap.getHeight());
        }
    }

    @Test
    public void resetClearsTheOutlineSoDoneKeepsTheWholePicture() {
        ImageHolder.bitmap = pic;
        FreeCropActivity free = buildActivity(FreeCropActivity.class).setup().get();
        outline(free.outlineView, 100, 150, 200, 150, 200, 200);
        free.findViewById(R.id.reset_button).performClick();
        free.findViewById(R.id.done_button).performClick();
        // Reset drops the partial outline, so done must store the whole original picture in
        // ImageHolder.capturedBitmap.
        assertTrue(pic.sameAs(ImageHolder.capturedBitmap));
    }

    @Test
    public void pickScreensAskForReadPermissionAndSurviveACropError() {
        Activity[] screens = {buildActivity(ThirdSplashScreen.class).setup().get(),
                buildActivity(StartActivity.class).setup().get()};
        int[] buttons = {R.id.playButton, R.id.pickImageButton};
        for (int i = 0; i < 2; i++) {
            Activity s = screens[i];
            Activity crop = buildActivity(CropImageActivity.class,
                    pick(s, buttons[i], Uri.fromFile(new File("/none.png"))).intent).setup().get();
            // The crop screen finishes with code 204, and forwarding that code back to the screen
            // must start nothing further.
            assertEquals(204, shadowOf(crop).getResultCode());
            shadowOf(s).receiveResult(crop.getIntent(), 204, shadowOf(crop).getResultIntent());
            assertNull(shadowOf(s).getNextStartedActivityForResult());

            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE);
            // With read access denied, the request pick returns has code 201 and the screen has
            // asked for read permission; that same code is answered below through
            // onRequestPermissionsResult.
            assertEquals(201, pick(s, buttons[i], picture).requestCode);
            PermissionsRequest asked = shadowOf(s).getLastRequestedPermission();
            assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
            ShadowToast.reset();
            s.onRequestPermissionsResult(201, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("Cancelling, required permissions are not granted", ShadowToast.getTextOfLatestToast());
            // A refusal shows a toast and starts nothing.
            assertNull(shadowOf(s).getNextStartedActivityForResult());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
            s.onRequestPermissionsResult(201, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            IntentForResult next = shadowOf(s).getNextStartedActivityForResult();
            // Once access is granted, the screen goes on to request 203 with the picked URI as
            // data.
            assertEquals(203, next.requestCode);
            assertEquals(picture, next.intent.getData());
        }
    }
}
