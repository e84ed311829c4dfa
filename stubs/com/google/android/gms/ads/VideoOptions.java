/** Stand-in for Google Mobile Ads' VideoOptions: empty options made by its Builder (stubs/, not the real SDK). */
package com.google.android.gms.ads;

/**
 * Video options for native ads; carries nothing.
 */
public class VideoOptions {

    /**
     * Makes a VideoOptions.
     */
    public static class Builder {

        /**
         * Returns new options.
         */
        public VideoOptions build() {
            // The options carry no settings, unlike the real ones.
            return new VideoOptions();
        }
    }
}
