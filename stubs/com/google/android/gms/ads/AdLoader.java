/** Stand-in for Google Mobile Ads' AdLoader: delivers a placeholder native ad when online, no fill (3) when offline (stubs/, not the real SDK). */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collections;
import java.util.List;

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
                    // Always hands over the same placeholder, never a served ad, and onAdClicked
                    // is never called.
                    nativeListener.onUnifiedNativeAdLoaded(new PlaceholderAd());
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } else if (adListener != null) {
                // Being offline is reported as no fill (3), where the real SDK reports a network
                // error (2).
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

        /**
         * The ad unit id is dropped and no request reaches a network, while the real Builder uses
         * the id to fetch served ads.
         */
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
            // The options are discarded, while the real Builder applies them to the loaded ad.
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
         * Returns the loader.
         */
        public AdLoader build() {
            return new AdLoader(context, nativeListener, adListener);
        }
    }

    /**
     * The placeholder native ad: every text says "Test ad", there is no star rating,
     * one plain image, a plain icon and no video.
     */
    private static final class PlaceholderAd extends UnifiedNativeAd {

        private final NativeAd.Image image = new ColorImage(Color.LTGRAY);
        private final NativeAd.Image icon = new ColorImage(Color.DKGRAY);
        private final VideoController videoController = new VideoController();

        @Override
        public String getHeadline() {
            return "Test ad";
        }

        @Override
        public String getBody() {
            return "Test ad";
        }

        @Override
        public String getCallToAction() {
            return "Test ad";
        }

        @Override
        public String getPrice() {
            return "Test ad";
        }

        @Override
        public String getStore() {
            return "Test ad";
        }

        @Override
        public String getAdvertiser() {
            return "Test ad";
        }

        @Override
        public NativeAd.Image getIcon() {
            return icon;
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.singletonList(image);
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public VideoController getVideoController() {
            return videoController;
        }

        /**
         * An image filled with one colour.
         */
        private static final class ColorImage extends NativeAd.Image {

            private final int color;

            ColorImage(int color) {
                this.color = color;
            }

            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(color);
            }
        }
    }
}
