/*
 * Feeds suit and background entries to the shared thumbnail strip; only the thumbnail id is shown
 * here, while the image id is what a tap handler applies.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.OverlayItem;

/**
 * Thumbnails of the suit editor's suits and backgrounds.
 */
public class FrameAdapter extends ThumbnailAdapter<OverlayItem> {
    public FrameAdapter(Context context, ArrayList<OverlayItem> items) {
        super(context, items);
    }

    @Override
    int thumbnail(OverlayItem item) {
        return item.thumbnail;
    }
}
