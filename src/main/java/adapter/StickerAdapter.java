/*
 * Feeds sticker drawable ids to the shared thumbnail strip; each entry is itself the resource
 * shown, so thumbnail just unboxes it.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The photo editor's stickers, given as drawable ids.
 */
public class StickerAdapter extends ThumbnailAdapter<Integer> {
    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        super(context, stickers);
    }

    @Override
    int thumbnail(Integer sticker) {
        return sticker;
    }
}
