/** Stand-in for Google Mobile Ads' InterstitialAd: loads a placeholder when online, no fill (3) when offline (stubs/, not the real SDK). */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. Loading answers on the main thread; a loaded ad can be shown once,
 * which reports opened and then closed.
 */
public class InterstitialAd {

    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Sets the ad unit id; the placeholder ignores it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Sets the listener that receives the ad events.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads the placeholder ad when online, otherwise reports no fill (3).
     */
    public void loadAd(AdRequest request) {
        // Loads without an ad unit id, where the real InterstitialAd throws IllegalStateException
        // when none was set.
        boolean online = AdNetwork.isOnline(context);
        AdNetwork.post(() -> {
            loaded = online;
            if (adListener == null) {
                return;
            }
            if (online) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(3);
            }
        });
    }

    /**
     * Returns true when an ad has loaded and has not been shown yet.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad once: reports opened, then closed.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // No screen appears; opened and closed come back to back, unlike the real ad, which
        // reports closed only on dismissal.
        AdNetwork.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
