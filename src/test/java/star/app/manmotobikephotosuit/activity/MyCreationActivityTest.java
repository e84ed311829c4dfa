/*
 * Drives the saved-creations screen under Robolectric against real picture files. save writes a
 * JPEG into the app's picture folder on the emulated external storage. open builds the activity
 * and drains the main looper so the grid is filled. click taps a view inside one grid row, and
 * confirmDelete also accepts the confirmation dialog. Pictures must be saved before open, because
 * the listing is checked in MyCreationActivity.savedPaths and the adapter right after start-up.
 */
package star.app.manmotobikephotosuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import star.app.manmotobikephotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * The folder both tests write their pictures into, and the one the creations screen is
     * expected to scan.
     */
    final File dir = new File(Environment.getExternalStorageDirectory(), "Man Moto Bike Photo Suit");

    File save(String name, int side) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        int[] noise = new int[side * side];
        // Fills pixels from their index so the picture varies instead of being one flat colour;
        // side sets both width and height, so side 1 gives a one-pixel picture.
        for (int i = 0; i < noise.length; i++) noise[i] = i * 0x9E3779B9;
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(noise, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    MyCreationActivity open() {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Runs work the activity posted during start-up, such as loading the list, before anything
        // is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return creations;
    }

    /**
     * row is a child index among the laid-out rows, which equals the adapter position only while
     * the grid is unscrolled.
     */
    void click(MyCreationActivity creations, int row, int id) {
        ((RecyclerView) creations.findViewById(R.id.grid_view_image)).getChildAt(row).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void confirmDelete(MyCreationActivity creations, int row) {
        click(creations, row, R.id.creation_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsDeletesSetsWallpaperAndPreviews() throws Exception {
        File older = save("20240101_120000.jpeg", 64);
        File newer = save("20240102_120000.jpeg", 64);
        MyCreationActivity creations = open();
        // Newest first: the newer name is also written later, so this order holds whether the scan
        // sorts by name or by time.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), MyCreationActivity.savedPaths);
        RecyclerView grid = creations.findViewById(R.id.grid_view_image);
        assertEquals(2, grid.getAdapter().getItemCount());
        confirmDelete(creations, 0);
        assertFalse(newer.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        click(creations, 0, R.id.creation_wallpaper);
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        click(creations, 0, R.id.creation_image);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview is expected to hold the full 64-pixel-wide picture.
        assertEquals(64, ((ImageView) preview.findViewById(R.id.iv_photo_show)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void scansOnlyRealPicturesAndEmptiesAfterTheLastDelete() throws Exception {
        MyCreationActivity creations = open();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.icEmpty).getVisibility());
        File older = save("20240101_120000.png", 64);
        File newer = save("20240102_120000.jpg", 64);
        // A one-pixel picture and a text file are both expected to be left out, so only the png
        // and jpg remain.
        save("20240103_120000.jpeg", 1);
        save("20240104_120000.txt", 64);
        creations = open();
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), MyCreationActivity.savedPaths);
        assertEquals(View.GONE, creations.findViewById(R.id.icEmpty).getVisibility());
        confirmDelete(creations, 0);
        // Row 0 twice: after the first delete the older picture moves up into row 0.
        confirmDelete(creations, 0);
        assertEquals(View.VISIBLE, creations.findViewById(R.id.icEmpty).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.grid_view_image).getVisibility());
    }
}
