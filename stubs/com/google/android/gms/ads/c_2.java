/** Stand-in for Google Mobile Ads' obfuscated AdLoader c_2 and its builder a_2 (stubs/, not the real SDK). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.j_2;

/**
 * AdLoader under its short name.
 */
public class c_2 extends AdLoader {

    c_2(Context context, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener,
        AdListener adListener) {
        super(context, nativeListener, adListener);
    }

    /**
     * Same as loadAd.
     */
    public void a(d_2 request) {
        loadAd(request);
    }

    /**
     * AdLoader.Builder under its short name.
     */
    public static class a_2 extends AdLoader.Builder {

        public a_2(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        /**
         * Same as forUnifiedNativeAd.
         */
        public a_2 a(j_2.a_2 listener) {
            forUnifiedNativeAd(listener);
            return this;
        }

        /**
         * Same as withNativeAdOptions.
         */
        public a_2 a(com.google.android.gms.ads.formats.c_2 options) {
            withNativeAdOptions(options);
            return this;
        }

        /**
         * Same as withAdListener.
         */
        public a_2 a(b_2 adListener) {
            withAdListener(adListener);
            return this;
        }

        /**
         * Same as build.
         */
        public c_2 a() {
            return (c_2) build();
        }
    }
}
