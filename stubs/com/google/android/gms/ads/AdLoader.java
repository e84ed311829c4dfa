/** Stand-in for Google Mobile Ads' AdLoader: delivers a placeholder native ad when online, no fill (3) when offline (stubs/, not the real SDK). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.j_2;

/**
 * Loads native ads. Answers on the main thread: online it hands a placeholder ad to the
 * native listener and then calls onAdLoaded; offline it calls onAdFailedToLoad(3).
 */
public class AdLoader {

    private final Context context;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(Context context, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener,
             AdListener adListener) {
        this.context = context;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * Loads one native ad.
     */
    public void loadAd(AdRequest request) {
        boolean online = AdNetwork.isOnline(context);
        AdNetwork.post(() -> {
            if (online) {
                if (nativeListener != null) {
                    nativeListener.onUnifiedNativeAdLoaded(new j_2());
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(3);
            }
        });
    }

    /**
     * Makes an AdLoader.
     */
    public static class Builder {

        private final Context context;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        /**
         * Sets the listener that receives the native ad.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        /**
         * Sets the native ad options; the placeholder ignores them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /**
         * Sets the listener that receives the load events.
         */
        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * Returns the loader (a c_2, so the short names work too).
         */
        public AdLoader build() {
            return new c_2(context, nativeListener, adListener);
        }
    }
}
