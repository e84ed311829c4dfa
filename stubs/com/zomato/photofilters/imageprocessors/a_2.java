/** Stand-in for the photo filter library's filter (stubs/, not the real library). */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

/**
 * A filter made of steps that are applied in order, in Java, to every pixel of a picture.
 * Each step changes R, G and B and keeps alpha.
 */
public class a_2 {

    private final List<IntUnaryOperator> steps = new ArrayList<>();

    /** Makes a filter with no steps. */
    public a_2() {
    }

    /**
     * Adds a brightness step: adds the amount to R, G and B.
     *
     * @param brightness the amount to add (may be negative)
     * @return this filter
     */
    public a_2 b(int brightness) {
        steps.add(p -> rgb(p, c -> c + brightness));
        return this;
    }

    /**
     * Adds a contrast step: scales each channel about 128.
     *
     * @param contrast the factor (1 = unchanged)
     * @return this filter
     */
    public a_2 a(float contrast) {
        steps.add(p -> rgb(p, c -> Math.round((c - 128) * contrast + 128)));
        return this;
    }

    /**
     * Adds a saturation step: moves each channel away from or toward the luminance.
     *
     * @param saturation 0 = grey, 1 = unchanged, above 1 = more saturated
     * @return this filter
     */
    public a_2 c(float saturation) {
        steps.add(p -> {
            float lum = 0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF);
            return rgb(p, c -> Math.round(lum + (c - lum) * saturation));
        });
        return this;
    }

    /**
     * Adds a colour overlay step: moves each channel toward the colour by depth/255.
     *
     * @param depth how strong the overlay is, 0..255
     * @param red the overlay red, 0..1
     * @param green the overlay green, 0..1
     * @param blue the overlay blue, 0..1
     * @return this filter
     */
    public a_2 a(int depth, float red, float green, float blue) {
        float k = depth / 255f;
        steps.add(p -> (p & 0xFF000000)
                | (clamp(Math.round(((p >> 16) & 0xFF) + (red * 255 - ((p >> 16) & 0xFF)) * k)) << 16)
                | (clamp(Math.round(((p >> 8) & 0xFF) + (green * 255 - ((p >> 8) & 0xFF)) * k)) << 8)
                | clamp(Math.round((p & 0xFF) + (blue * 255 - (p & 0xFF)) * k)));
        return this;
    }

    /**
     * Applies every step, in order, to a copy of the picture.
     *
     * @param input the picture; it is not changed
     * @return a new mutable ARGB_8888 bitmap with the steps applied
     */
    public Bitmap a(Bitmap input) {
        Bitmap out = input.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            for (IntUnaryOperator step : steps) {
                p = step.applyAsInt(p);
            }
            pixels[i] = p;
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int rgb(int p, IntUnaryOperator channel) {
        return (p & 0xFF000000)
                | (clamp(channel.applyAsInt((p >> 16) & 0xFF)) << 16)
                | (clamp(channel.applyAsInt((p >> 8) & 0xFF)) << 8)
                | clamp(channel.applyAsInt(p & 0xFF));
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }
}
