/*
 * Handles the color dialog's positive button: it clears backgroundView's image resource and then
 * fills the view with the picked color, ignoring the full color array.
 */
package star.app.manmotobikephotosuit.activity;

import android.content.DialogInterface;

import colordialog.ColorPickListener;

class BackgroundColorListener implements ColorPickListener {
    final MainActivity activity;

    BackgroundColorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        this.activity.backgroundView.setBackgroundResource(0);
        this.activity.backgroundView.setBackgroundColor(selectedColor);
    }
}
