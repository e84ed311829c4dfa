/*
 * Called on every touch down and move over the wheel, even when the finger stays on the same dot.
 */
package colorpicker;

/**
 * Receives each colour the user touches on a ColorWheel, as an ARGB int.
 */
public interface ColorSelectCallback {
    void onColorSelected(int color);
}
