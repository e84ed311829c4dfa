/*
 * Bridges taps in the background strip to the photo. The position indexes
 * activity.backgroundItems, so that list must match the adapter's, and the item's image id, not
 * its thumbnail, is applied.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the tapped background behind the photo.
 */
class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    BackgroundItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.backgroundView.setBackgroundResource(this.activity.backgroundItems.get(position).image);
    }
}
