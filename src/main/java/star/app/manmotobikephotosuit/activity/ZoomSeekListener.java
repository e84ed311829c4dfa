/*
 * Turns the zoom SeekBar's position into an equal X and Y scale for MainActivity.photoView.
 */
package star.app.manmotobikephotosuit.activity;

import android.widget.SeekBar;

/**
 * Scales the photo with the zoom bar: the middle of the bar is the photo's own size, the ends
 * half and one and a half times it.
 */
class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    ZoomSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With max 100, progress 0 gives 0.5, 50 gives 1.0 and 100 gives 1.5.
        float scale = 0.5f + (float) progress / seekBar.getMax();
        // Both axes get the same value so the photo keeps its aspect ratio; scaling is about the
        // view's pivot, by default its centre.
        this.activity.photoView.setScaleX(scale);
        this.activity.photoView.setScaleY(scale);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
