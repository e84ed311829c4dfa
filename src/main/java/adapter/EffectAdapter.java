/*
 * Feeds effect entries to the shared thumbnail strip, showing each one by its thumbnail drawable
 * id; ThumbnailAdapter creates, sizes and recycles the cells.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.EffectItem;

/**
 * The photo editor's effects.
 */
public class EffectAdapter extends ThumbnailAdapter<EffectItem> {
    public EffectAdapter(Context context, ArrayList<EffectItem> effects) {
        super(context, effects);
    }

    @Override
    int thumbnail(EffectItem effect) {
        return effect.thumbnail;
    }
}
