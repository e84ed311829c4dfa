/** Stand-in for the photo filter library's SaturationSubfilter (stubs/, not the real library). */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Moves each channel away from or toward the luminance.
 */
public class SaturationSubfilter extends PixelSubFilter {

    private final float level;

    /**
     * @param level 0 = grey, 1 = unchanged, above 1 = more saturated
     */
    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    int apply(int pixel) {
        float lum = 0.299f * ((pixel >> 16) & 0xFF) + 0.587f * ((pixel >> 8) & 0xFF) + 0.114f * (pixel & 0xFF);
        return rgb(pixel, c -> Math.round(lum + (c - lum) * level));
    }
}
