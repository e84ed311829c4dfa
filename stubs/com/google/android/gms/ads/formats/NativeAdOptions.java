/** Stand-in for Google Mobile Ads' formats.NativeAdOptions: empty options made by its Builder (stubs/, not the real SDK). */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Options for native ads; the placeholder ignores them.
 */
public class NativeAdOptions {

    /**
     * Makes a NativeAdOptions.
     */
    public static class Builder {

        /**
         * Sets the video options; ignored.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            // The video options are dropped, while the real Builder keeps them.
            return this;
        }

        /**
         * Returns new options.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
