/** Stand-in for the photo filter library's ColorOverlaySubFilter (stubs/, not the real library). */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Moves each channel toward a colour by depth/255.
 */
public class ColorOverlaySubFilter extends PixelSubFilter {

    private final float depth;
    private final float[] overlay;

    /**
     * @param depth how strong the overlay is, 0..255
     * @param red the overlay red, 0..1
     * @param green the overlay green, 0..1
     * @param blue the overlay blue, 0..1
     */
    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth / 255f;
        this.overlay = new float[]{red * 255, green * 255, blue * 255};
    }

    @Override
    int apply(int pixel) {
        return (pixel & 0xFF000000)
                | (toward((pixel >> 16) & 0xFF, overlay[0]) << 16)
                | (toward((pixel >> 8) & 0xFF, overlay[1]) << 8)
                | toward(pixel & 0xFF, overlay[2]);
    }

    private int toward(int c, float target) {
        return clamp(Math.round(c + (target - c) * depth));
    }
}
