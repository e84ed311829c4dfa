/** Stand-in for the photo filter library's Filter (stubs/, not the real library). */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter made of sub-filters that are applied in order, in Java, to a picture.
 */
public class Filter {

    private final List<SubFilter> subFilters = new ArrayList<>();

    /**
     * Adds a sub-filter after the ones already added.
     *
     * @param subFilter the sub-filter
     */
    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /**
     * Applies every sub-filter, in order, to a copy of the picture.
     *
     * @param inputImage the picture; it is not changed
     * @return a new mutable ARGB_8888 bitmap with the sub-filters applied
     */
    public Bitmap processFilter(Bitmap inputImage) {
        // Works on a copy, where the real Filter changes the input bitmap itself, so that bitmap
        // must be mutable.
        Bitmap out = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        for (SubFilter subFilter : subFilters) {
            out = subFilter.process(out);
        }
        return out;
    }
}
