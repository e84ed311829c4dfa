/*
 * Adds a new sticker to the photo editor for the tapped strip position, using the matching
 * drawable id in stickerResIds.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Adds the tapped sticker to the canvas.
 */
class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoEditorActivity activity;

    StickerItemClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes stickerResIds directly, so the adapter's order must match that list.
        activity.addSticker(activity.stickerResIds.get(position));
    }
}
