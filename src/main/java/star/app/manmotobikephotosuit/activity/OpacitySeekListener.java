/*
 * Maps the opacity SeekBar's position linearly onto MainActivity.photoView's alpha.
 */
package star.app.manmotobikephotosuit.activity;

import android.widget.SeekBar;

/**
 * Sets the photo's opacity with the opacity bar: its end is fully opaque.
 */
class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    OpacitySeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dividing by getMax keeps the result in 0 to 1 for any bar length: progress 50 of 100
        // gives alpha 0.5, and 0 makes the photo invisible.
        this.activity.photoView.setAlpha((float) progress / seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
