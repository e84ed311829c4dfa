/** Stand-in for Facebook Audience Network's NativeAd: a placeholder with "Test ad" texts (stubs/, not the real SDK). */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.List;

/**
 * A native ad. Loading answers on the main thread: online it reports loaded, offline it
 * reports no fill (3). Every text says "Test ad".
 */
public class NativeAd extends PlaceholderAd {

    /**
     * placementId is ignored here, unlike the SDK, which loads for that placement.
     */
    public NativeAd(Context context, String placementId) {
        super(context);
    }

    /**
     * Sets the listener that receives the ad events.
     */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed text, where the SDK returns the loaded ad's own content.
     */
    public String getAdvertiserName() {
        return "Test ad";
    }

    public String getAdSocialContext() {
        return "Test ad";
    }

    public String getAdBodyText() {
        return "Test ad";
    }

    public String getAdCallToAction() {
        return "Test ad";
    }

    public String getSponsoredTranslation() {
        return "Test ad";
    }

    /**
     * Returns true: the ad has a call to action.
     */
    public boolean hasCallToAction() {
        return true;
    }

    /**
     * Shows the placeholder image and icon, and makes each clickable view report a click.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView,
                                           List<View> clickableViews) {
        // Plain grey fills instead of the ad's downloaded media and icon.
        mediaView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        iconView.setImageDrawable(new ColorDrawable(Color.DKGRAY));
        for (View view : clickableViews) {
            view.setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }
}
