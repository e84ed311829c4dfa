/** Stand-in for Google Mobile Ads' formats.NativeAd: base of native ads and their Image (stubs/, not the real SDK). */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Base of native ads.
 */
public abstract class NativeAd {

    /**
     * An image of a native ad.
     */
    public static abstract class Image {

        /**
         * Returns the image.
         */
        public abstract Drawable getDrawable();
    }
}
