/** Stand-in for Google Mobile Ads' obfuscated UnifiedNativeAd j_2: the placeholder native ad with "Test ad" texts and plain images (stubs/, not the real SDK). */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.l_2;

import java.util.Collections;
import java.util.List;

/**
 * The placeholder native ad: every text says "Test ad", there is no star rating,
 * one plain image, a plain icon and no video.
 */
public class j_2 extends UnifiedNativeAd {

    private final NativeAd.Image image = new ColorImage(Color.LTGRAY);
    private final NativeAd.Image icon = new ColorImage(Color.DKGRAY);
    private final l_2 videoController = new l_2();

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
     * Receives a loaded j_2; also serves as an OnUnifiedNativeAdLoadedListener.
     */
    public interface a_2 extends UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

        void a(j_2 ad);

        @Override
        default void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
            a((j_2) ad);
        }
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
