/** Stand-in for Facebook Audience Network's InterstitialAdListener (stubs/, not the real SDK). */
package com.facebook.ads;

/**
 * Receives the events of an interstitial ad.
 */
public interface InterstitialAdListener extends AdListener {

    /**
     * Called when the ad is displayed; the stand-in never calls it.
     */
    void onInterstitialDisplayed(Ad ad);

    /**
     * Called when the ad is dismissed; the stand-in never calls it.
     */
    void onInterstitialDismissed(Ad ad);
}
