/*
 * Checks the share screen that the editor opens after a save. saveAndOpen writes a small JPEG into
 * the app's picture folder and points the static PhotoEditorActivity.savedFile and savedFilePath
 * at it, as a finished save would. It also keeps the picture in ImageHolder.bitmap. The screen is
 * built only afterwards because it reads these statics when it starts. The tests then tap its
 * buttons and inspect the intents it starts, its splash overlay and its result.
 */
package star.app.manmotobikephotosuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import star.app.manmotobikephotosuit.Device;
import star.app.manmotobikephotosuit.R;
import util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    ShareActivity share;

    @Before
    public void saveAndOpen() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Man Moto Bike Photo Suit");
        dir.mkdirs();
        ImageHolder.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // These statics must be set before the screen is built, since the shown path and the
        // shared file both come from them.
        PhotoEditorActivity.savedFile = new File(dir, "20240102_120000.jpeg");
        PhotoEditorActivity.savedFilePath = PhotoEditorActivity.savedFile.getPath();
        try (FileOutputStream out = new FileOutputStream(PhotoEditorActivity.savedFile)) {
            ImageHolder.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)).setup().get();
    }

    @Test
    public void showsSharesAndGoesHome() throws Exception {
        // The very same bitmap instance, not a copy decoded from the file.
        assertSame(ImageHolder.bitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.blurImage)).getDrawable()).getBitmap());
        assertEquals("File Path :  " + PhotoEditorActivity.savedFilePath,
                ((TextView) share.findViewById(R.id.text_view)).getText().toString());
        share.findViewById(R.id.btnIntentChooser).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps an ACTION_SEND whose stream is a file URI of the saved picture.
        assertEquals(Uri.fromFile(PhotoEditorActivity.savedFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
        View overlay = share.findViewById(R.id.splashroot);
        // The overlay is still visible 4800 ms in and gone by 5100 ms, which brackets when it
        // hides.
        Device.settle(4800);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Device.settle(300);
        assertEquals(View.GONE, overlay.getVisibility());
        share.findViewById(R.id.home).performClick();
        assertTrue(share.isFinishing());
        // Home must finish the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
    }

    @Test
    public void sharesToAnInstalledAppOrSaysItIsMissing() {
        // With activity checking on, Robolectric refuses to start an intent that nothing resolves,
        // so a tap before any app is registered must end in the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[][] apps = {{"com.whatsapp", "WhatsApp"}, {"com.instagram.android", "Instagram"},
                {"com.facebook.katana", "Facebook"}};
        int[] buttons = {R.id.whatsapp, R.id.instagram, R.id.facebook};
        for (int i = 0; i < 3; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(apps[i][1] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = apps[i][0];
            app.activityInfo.name = apps[i][0] + ".Share";
            // Registers a handler for an image ACTION_SEND limited to that package; after this the
            // same tap must start an intent aimed at it.
            shadowOf(share.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(apps[i][0]), app);
            share.findViewById(buttons[i]).performClick();
            assertEquals(apps[i][0], shadowOf(share).getNextStartedActivity().getPackage());
        }
    }
}
