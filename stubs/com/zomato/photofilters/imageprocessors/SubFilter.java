/** Stand-in for the photo filter library's SubFilter (stubs/, not the real library). */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * One step of a Filter.
 */
public interface SubFilter {

    /**
     * Applies the step to a mutable picture.
     *
     * @param inputImage the picture, changed in place
     * @return the picture
     */
    Bitmap process(Bitmap inputImage);
}
