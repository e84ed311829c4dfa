/** Stand-in for Facebook Audience Network's InterstitialAd: loads a placeholder when online, no fill (3) when offline (stubs/, not the real SDK). */
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdNetwork;

/**
 * A full-screen ad. Loading answers on the main thread; a loaded ad can be shown once,
 * which reports its impression.
 */
public class InterstitialAd extends PlaceholderAd {

    /**
     * placementId is ignored here, unlike the SDK, which loads the ad for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    /**
     * Sets the listener that receives the ad events.
     */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the loaded ad once and reports its impression.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdNetwork.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }
}
