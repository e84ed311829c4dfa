/** Stand-in for the photo filter library's ContrastSubFilter (stubs/, not the real library). */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Scales each channel about 128.
 */
public class ContrastSubFilter extends PixelSubFilter {

    private final float contrast;

    /**
     * @param contrast the factor (1 = unchanged)
     */
    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    int apply(int pixel) {
        return rgb(pixel, c -> Math.round((c - 128) * contrast + 128));
    }
}
