/*
 * Color-selected callback handed to the color dialog builder; it holds the main activity it was
 * created with.
 */
package star.app.manmotobikephotosuit.activity;

import colorpicker.ColorSelectCallback;

class ColorSelectListener implements ColorSelectCallback {
    final MainActivity activity;

    ColorSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
    }
}
