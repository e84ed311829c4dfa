/*
 * Shows the suit at the tapped position in the main screen's overlayView, taking the drawable id
 * from the matching frameItems entry.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Puts the tapped suit over the photo.
 */
class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    FrameItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes frameItems directly, so the adapter must list items in the same order
        // as frameItems.
        this.activity.overlayView.setImageResource(this.activity.frameItems.get(position).image);
    }
}
