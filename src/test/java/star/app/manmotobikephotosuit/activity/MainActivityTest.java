/*
 * Tests MainActivity: choosing frames and backgrounds, picking colours on the wheel, toggling
 * panels, rendering the captured bitmap and handing the result to PhotoEditorActivity. A 100 by 80
 * bitmap is placed in ImageHolder.capturedBitmap before each build, because the screen reads it
 * when it starts. click idles the main looper, so posted work finishes before the asserts.
 * touchWheel turns a ring index and an angle into a touch point on the wheel.
 */
package star.app.manmotobikephotosuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import colorpicker.ColorWheel;
import star.app.manmotobikephotosuit.Device;
import star.app.manmotobikephotosuit.R;
import util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity a;

    @Before
    public void start() {
        // This must come before buildActivity.
        ImageHolder.capturedBitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the colour dialog and touches its wheel off the centre of the dot at ring, degrees. */
    private ColorWheel touchWheel(int ring, int degrees, float off) {
        click(R.id.ivColorDialog);
        // The wheel is the first child of the alert dialog's custom view.
        ColorWheel w = (ColorWheel) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
        // step turns a ring index into a pixel distance from the wheel centre. off pushes the
        // touch outward by that fraction of a step, so the nearest-dot rule is tested away from
        // the dot itself.
        float step = (Math.min(w.getWidth(), w.getHeight()) / 2f - 4 * a.getResources().getDisplayMetrics().density) / 12.45f;
        double r = Math.toRadians(degrees);
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                w.getWidth() / 2f + (float) ((ring + off) * step * Math.cos(r)), w.getHeight() / 2f + (float) ((ring + off) * step * Math.sin(r)), 0));
        return w;
    }

    @Test
    public void dressesThePhotoAndTakesTheCanvasToTheEditor() {
        click(R.id.mode_button_layout);
        a.frameList.performItemClick(null, 3, 3);
        assertEquals(R.drawable.overlay18, shadowOf(a.overlayView.getDrawable()).getCreatedFromResId());
        click(R.id.background_panel_button);
        a.backgroundList.performItemClick(null, 5, 5);
        assertEquals(R.drawable.background11, shadowOf(a.backgroundView.getBackground()).getCreatedFromResId());

        // Ring 12 at 0 degrees means hue 0 and saturation 1 at full value, which is Color.RED.
        touchWheel(12, 0, 0.3f);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((ColorDrawable) a.backgroundView.getBackground()).getColor());

        click(R.id.go_button);
        // Go starts the editor for a result with code 1025 and leaves the snapshot in
        // ImageHolder.bitmap.
        assertEquals(1025, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        Bitmap shot = ImageHolder.bitmap;
        assertEquals(a.photoContainer.getWidth(), shot.getWidth());
        assertEquals(a.photoContainer.getHeight(), shot.getHeight());
        // The corner pixel shows the red background and the centre shows the photo, so the
        // snapshot contains both.
        assertEquals(Color.RED, shot.getPixel(1, 1));
        assertNotEquals(Color.RED, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        PhotoEditorActivity editor = Device.startNext(a, PhotoEditorActivity.class);
        // The editor displays the very bitmap object left in ImageHolder.
        assertSame(shot, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo_preview)).getDrawable()).getBitmap());
        // The editor's OK result finishes MainActivity.
        shadowOf(a).receiveResult(editor.getIntent(), Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachPanelButtonOpensItsPanelFromAnyStateAndClosesItsOwn() {
        // Buttons and panels are paired by index.
        int[] buttons = {R.id.mode_button_layout, R.id.background_panel_button, R.id.layout_tool_bar};
        View[] panels = {a.framePanel, a.colorPanel, a.adjustPanel};
        // from = -1 starts with every panel closed. Otherwise panel from is opened first. Clicking
        // button b then shows only panel b, unless b equals from, which closes it. Example: from 1
        // and b 1 leave all three panels hidden.
        for (int from = -1; from < 3; from++) {
            for (int b = 0; b < 3; b++) {
                if (from >= 0) {
                    click(buttons[from]);
                }
                click(buttons[b]);
                for (int p = 0; p < 3; p++) {
                    assertEquals(from + ">" + b + ":" + p, p == b && from != b ? View.VISIBLE : View.GONE, panels[p].getVisibility());
                }
                // A touch on the photo area closes any open panel, so each round starts from the
                // state the next click expects.
                a.photoContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            }
        }
    }

    @Test
    public void theWheelSelectsTheDotNearestTheTouch() {
        // Pairs of ring and angle in degrees. Ring 0 is the centre dot, whose colour does not
        // depend on the angle.
        int[][] dots = {{0, 0}, {1, 60}, {6, 90}, {12, 180}, {12, 355}};
        for (int[] dot : dots) {
            // With off 0.4 the touch stays nearer this dot than the next ring out.
            ColorWheel w = touchWheel(dot[0], dot[1], 0.4f);
            // The expected colour has hue equal to the angle, saturation ring/12 and full value.
            // Example: {6, 90} gives hue 90 and saturation 0.5.
            int color = Color.HSVToColor(new float[]{dot[0] == 0 ? 0 : dot[1], dot[0] / 12f, 1});
            assertEquals(dot[0] + "@" + dot[1], color, w.getSelectedColor());
            assertTrue(Arrays.asList(w.getAllColors()).contains(color));
        }
    }

    @Test
    public void rendersToItsShareOfThePhotoAndAdjustsThePhoto() {
        Bitmap before = a.editedBitmap;
        ImageHolder.capturedBitmap.setPixel(0, 0, Color.RED);
        // A RESULT_OK for request code 1 makes the screen re-render from
        // ImageHolder.capturedBitmap into a new edited bitmap.
        shadowOf(a).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertNotSame(before, a.editedBitmap);
        // The 100 by 80 capture yields 80 by 56 edited and mirrored bitmaps.
        assertEquals(80, a.editedBitmap.getWidth());
        assertEquals(56, a.editedBitmap.getHeight());
        assertEquals(80, a.mirroredBitmap.getWidth());
        assertEquals(56, a.mirroredBitmap.getHeight());
        // The red pixel at the source's (0, 0) lands at (79, 0), the last column of the
        // 80-pixel-wide mirrored bitmap.
        assertEquals(Color.RED, a.mirroredBitmap.getPixel(79, 0));

        click(R.id.layout_tool_bar);
        // Progress 100 on the zoom bar gives a scale of 1.5 on both axes.
        a.zoomSeekBar.setProgress(100);
        assertEquals(1.5f, a.photoView.getScaleX(), 0.001f);
        assertEquals(1.5f, a.photoView.getScaleY(), 0.001f);
        a.opacitySeekBar.setProgress(51);
        // Opacity 51 gives alpha 51 / 255 = 0.2.
        assertEquals(0.2f, a.photoView.getAlpha(), 0.001f);
    }
}
