/** Stand-in for Google Mobile Ads' AdListener: receives ad events, all no-ops by default (stubs/, not the real SDK). */
package com.google.android.gms.ads;

/**
 * Receives the events of an ad; every method does nothing unless overridden.
 */
public abstract class AdListener {

    /**
     * Called when an ad has loaded.
     */
    public void onAdLoaded() {
    }

    /**
     * Called when an ad could not load; 3 means no fill.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * Called when an ad is shown.
     */
    public void onAdOpened() {
    }

    /**
     * Called when a shown ad is closed.
     */
    public void onAdClosed() {
    }

    /**
     * Called when an ad is clicked; the stand-in never calls it.
     */
    public void onAdClicked() {
    }
}
