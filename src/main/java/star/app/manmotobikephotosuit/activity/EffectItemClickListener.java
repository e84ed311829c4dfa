/*
 * Turns an effect-list position into a filter from the photo filters library, runs it over the
 * editor's originalBitmap and puts the output in filteredBitmap and previewView. A new Filter
 * replaces imageFilter on every tap.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

/**
 * Applies the tapped effect to the original picture and shows the result. Effect 0 shows the
 * original.
 */
class EffectItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Effects 1 to 16: brightness, contrast, saturation, then an overlay's depth and colour.
     */
    private static final float[][] EFFECTS = {
            {0, 1f, 0f, 0, 0f, 0f, 0f},
            {0, 1f, 0.2f, 90, 0.44f, 0.26f, 0.08f},
            {30, 1f, 1f, 0, 0f, 0f, 0f},
            {-30, 1f, 1f, 0, 0f, 0f, 0f},
            {0, 1.5f, 1f, 0, 0f, 0f, 0f},
            {0, 0.7f, 1f, 0, 0f, 0f, 0f},
            {0, 1f, 1.8f, 0, 0f, 0f, 0f},
            {0, 1f, 0.5f, 0, 0f, 0f, 0f},
            {0, 1f, 1f, 70, 0f, 0.3f, 1f},
            {0, 1f, 1f, 70, 1f, 0.5f, 0f},
            {0, 1f, 1f, 70, 1f, 0f, 0.5f},
            {0, 1f, 1f, 70, 0f, 0.8f, 0.3f},
            {20, 1.2f, 1.3f, 0, 0f, 0f, 0f},
            {-20, 1.3f, 0f, 0, 0f, 0f, 0f},
            {10, 0.9f, 0.6f, 60, 0.9f, 0.8f, 0.5f},
            {0, 1f, 1f, 80, 0.5f, 0f, 1f},
    };

    final PhotoEditorActivity activity;

    EffectItemClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // filteredBitmap is given the very same Bitmap object as originalBitmap, not a copy.
        if (position == 0) {
            activity.filteredBitmap = activity.originalBitmap;
        } else {
            // Row index is position minus one, so position 1 uses the first row; valid positions
            // are 0 to 16.
            float[] effect = EFFECTS[position - 1];
            activity.imageFilter = new Filter();
            // The brightness value is cast to int, so a fractional entry in the table would be
            // truncated.
            activity.imageFilter.addSubFilter(new BrightnessSubFilter((int) effect[0]));
            activity.imageFilter.addSubFilter(new ContrastSubFilter(effect[1]));
            activity.imageFilter.addSubFilter(new SaturationSubfilter(effect[2]));
            // Every effect gets all four sub-filters, so a row that changes only contrast still
            // lists values for the other three.
            activity.imageFilter.addSubFilter(
                    new ColorOverlaySubFilter((int) effect[3], effect[4], effect[5], effect[6]));
            // The source is always originalBitmap, never the previous filteredBitmap, so choosing
            // effect 3 after effect 5 gives effect 3 alone, not both.
            activity.filteredBitmap = activity.imageFilter.processFilter(activity.originalBitmap);
        }
        // Runs for both branches so the preview always shows the bitmap just chosen.
        activity.previewView.setImageBitmap(activity.filteredBitmap);
    }
}
