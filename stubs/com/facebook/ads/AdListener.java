/** Stand-in for Facebook Audience Network's AdListener: the events every ad reports (stubs/, not the real SDK). */
package com.facebook.ads;

/**
 * Receives the events of an ad.
 */
public interface AdListener {

    /**
     * Called when the ad could not load.
     */
    void onError(Ad ad, AdError error);

    /**
     * Called when the ad has loaded.
     */
    void onAdLoaded(Ad ad);

    /**
     * Called when the ad is clicked.
     */
    void onAdClicked(Ad ad);

    /**
     * Called when the ad's impression is logged.
     */
    void onLoggingImpression(Ad ad);
}
