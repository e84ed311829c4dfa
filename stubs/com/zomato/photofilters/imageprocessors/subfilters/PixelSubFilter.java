/** Stand-in helper for the photo filter library's sub-filters: a step that changes each pixel in Java (stubs/, not the real library). */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import com.zomato.photofilters.imageprocessors.SubFilter;
import java.util.function.IntUnaryOperator;

/**
 * A sub-filter that changes R, G and B of every pixel and keeps alpha.
 */
abstract class PixelSubFilter implements SubFilter {

    /**
     * Changes one ARGB pixel.
     *
     * @param pixel the pixel
     * @return the changed pixel
     */
    abstract int apply(int pixel);

    @Override
    public Bitmap process(Bitmap inputImage) {
        int w = inputImage.getWidth();
        int h = inputImage.getHeight();
        int[] pixels = new int[w * h];
        inputImage.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = apply(pixels[i]);
        }
        inputImage.setPixels(pixels, 0, w, 0, 0, w, h);
        return inputImage;
    }

    static int rgb(int p, IntUnaryOperator channel) {
        return (p & 0xFF000000)
                | (clamp(channel.applyAsInt((p >> 16) & 0xFF)) << 16)
                | (clamp(channel.applyAsInt((p >> 8) & 0xFF)) << 8)
                | clamp(channel.applyAsInt(p & 0xFF));
    }

    static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }
}
