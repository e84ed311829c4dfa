/*
 * Exercises the photo editor screen: stickers, effects, text, saving and its two side panels. Each
 * test starts from a 200x150 solid-colour photo passed in through the static ImageHolder.bitmap
 * before the activity is built. The tests then read the editor's fields directly to inspect the
 * sticker container, the panels and the preview. tap clicks a button by id and calls
 * Device.settle(500) before the next assertion, and pick chooses a row of a sticker or effect list
 * as a user tap would.
 */
package star.app.manmotobikephotosuit.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import star.app.manmotobikephotosuit.Device;
import star.app.manmotobikephotosuit.R;
import util.BitmapState;
import util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActivityTest {
    PhotoEditorActivity editor;
    Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);

    @Before
    public void start() {
        // One colour lets the effect check compare a single pixel and lets sameAs prove that
        // effect 0 restores the photo exactly.
        photo.eraseColor(Color.rgb(200, 100, 50));
        ImageHolder.bitmap = photo;
        // ImageHolder.bitmap must be set before setup, since the editor is expected to show this
        // photo from the start.
        editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
    }

    void tap(int id) throws InterruptedException {
        editor.findViewById(id).performClick();
        Device.settle(500);
    }

    static void pick(AdapterView<?> list, int position) {
        // performItemClick needs the row's view, so the adapter position is turned into a child
        // index; position 1 with first visible 0 gives child 1.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    Bitmap shown() {
        return ((BitmapDrawable) editor.previewView.getDrawable()).getBitmap();
    }

    @Test
    public void addsStickerAndEffectThenSavesTheTrimmedCanvas() throws Exception {
        tap(R.id.stickers_button);
        pick(editor.stickerListView, 1);
        assertEquals(1, editor.stickerContainer.getChildCount());
        assertSame(editor.stickerContainer.getChildAt(0), editor.selectedSticker);
        tap(R.id.effects_button);
        pick(editor.effectListView, 1);
        // Effect 1 must change pixel (0,0), while effect 0 must hand back the unchanged photo.
        assertNotEquals(photo.getPixel(0, 0), shown().getPixel(0, 0));
        pick(editor.effectListView, 0);
        assertTrue(photo.sameAs(shown()));

        tap(R.id.ok);
        Device.settle(2000);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Man Moto Bike Photo Suit").listFiles();
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The canvas is wider than 200, yet the saved JPEG is 200x150, so saving is expected to
        // trim the canvas back to the photo's area.
        assertTrue(editor.canvasLayout.getWidth() > 200);
        assertEquals(200, picture.getWidth());
        assertEquals(150, picture.getHeight());
        IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        // The share screen must be started for a result under request code 300.
        assertEquals(300, share.requestCode);
    }

    @Test
    public void aFailedSaveStaysInTheEditorWithAToast() throws Exception {
        // A file where the picture folder should be, so the JPEG cannot be written.
        new File(Environment.getExternalStorageDirectory(), "Man Moto Bike Photo Suit").createNewFile();
        tap(R.id.ok);
        Device.settle(2000);
        // No share screen started means the editor stayed open after the failed write.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trimsTransparentEdgesAndScalesOpacity() {
        Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has nothing to keep and gives null.
        assertNull(editor.cropTransparentBorders(b));
        b.setPixel(10, 5, Color.RED);
        b.setPixel(20, 8, Color.BLUE);
        Bitmap cut = editor.cropTransparentBorders(b);
        // Opaque pixels at (10,5) and (20,8) bound the cut to x 10..20 and y 5..8, so 11 by 4, and
        // the blue pixel lands at (20-10, 8-5) = (10,3).
        assertEquals(11, cut.getWidth());
        assertEquals(4, cut.getHeight());
        assertEquals(Color.BLUE, cut.getPixel(10, 3));
        // Pixel (0,0) of the cut is the opaque red one, so opacity 128 should leave alpha 128,
        // within 1 for rounding.
        assertEquals(128, Color.alpha(editor.applyOpacity(cut, 128).getPixel(0, 0)), 1);
    }

    @Test
    public void addsTextAsDoubledStickerThatItsHandleDeletes() throws Exception {
        tap(R.id.add_text);
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        AddTextActivity text = Robolectric.buildActivity(AddTextActivity.class, request.intent).setup().get();
        text.findViewById(R.id.text_done).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        // An empty text keeps the text screen open with a toast instead of finishing.
        assertFalse(text.isFinishing());
        ((EditText) text.findViewById(R.id.text_input)).setText("Hi");
        ((SeekBar) text.findViewById(R.id.text_opacity)).setProgress(128);
        text.findViewById(R.id.text_done).performClick();
        Bitmap rendered = BitmapState.bitmap;
        int w = rendered.getWidth(), h = rendered.getHeight();
        // The result carries no data. The editor must take the rendered text from
        // BitmapState.bitmap and replace it with a sticker twice as wide and tall.
        shadowOf(editor).receiveResult(request.intent, shadowOf(text).getResultCode(), null);
        Bitmap sticker = BitmapState.bitmap;
        assertEquals(2 * w, sticker.getWidth());
        assertEquals(2 * h, sticker.getHeight());
        int alpha = 0;
        for (int x = 0; x < 2 * w; x++) {
            for (int y = 0; y < 2 * h; y++) {
                alpha = Math.max(alpha, Color.alpha(sticker.getPixel(x, y)));
            }
        }
        // Opacity 128 from the seek bar must survive the doubling as a peak alpha of 128, within
        // 1.
        assertEquals(128, alpha, 1);
        assertSame(editor.stickerContainer.getChildAt(0), editor.selectedSticker);

        Device.settle(500);
        // The sticker sits centred in the container, so this point is its top-left corner, where a
        // touch is expected to hit the delete handle.
        float x = (editor.stickerContainer.getWidth() - 2 * w) / 2f, y = (editor.stickerContainer.getHeight() - 2 * h) / 2f;
        editor.stickerContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(0, editor.stickerContainer.getChildCount());
        assertTrue(editor.stickerViews.isEmpty());
    }

    @Test
    public void panelButtonsOpenTheirPanelFromEachStateAndCloseTheirOwn() throws Exception {
        int s = R.id.stickers_button, e = R.id.effects_button;
        // Each step is a button and the expected sticker and effect panel visibility afterwards.
        // Stickers opens and then closes its panel. Effects opens its own, either button switches
        // straight over from the other's open panel, and effects finally closes its own.
        int[][] steps = {{s, VISIBLE, GONE}, {s, GONE, GONE}, {e, GONE, VISIBLE}, {s, VISIBLE, GONE}, {e, GONE, VISIBLE}, {e, GONE, GONE}};
        for (int[] step : steps) {
            tap(step[0]);
            assertEquals(step[1], editor.stickerPanel.getVisibility());
            assertEquals(step[2], editor.effectPanel.getVisibility());
        }
    }
}
