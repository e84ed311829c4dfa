/** Stand-in for Google Mobile Ads' obfuscated NativeAdOptions formats.c_2 and its builder a_2 (stubs/, not the real SDK). */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.m_2;

/**
 * NativeAdOptions under its short name.
 */
public class c_2 extends NativeAdOptions {

    /**
     * Makes a c_2; a(m_2) is setVideoOptions, a() is build().
     */
    public static class a_2 {

        /**
         * Sets the video options; ignored.
         */
        public a_2 a(m_2 videoOptions) {
            return this;
        }

        /**
         * Returns new options.
         */
        public c_2 a() {
            return new c_2();
        }
    }
}
