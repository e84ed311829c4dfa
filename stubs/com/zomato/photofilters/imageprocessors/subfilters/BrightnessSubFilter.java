/** Stand-in for the photo filter library's BrightnessSubFilter (stubs/, not the real library). */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Adds an amount to R, G and B.
 */
public class BrightnessSubFilter extends PixelSubFilter {

    private final int brightness;

    /**
     * @param brightness the amount to add (may be negative)
     */
    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    int apply(int pixel) {
        return rgb(pixel, c -> c + brightness);
    }
}
