/** Stand-in for Facebook Audience Network's NativeAdListener (stubs/, not the real SDK). */
package com.facebook.ads;

/**
 * Receives the events of a native ad.
 */
public interface NativeAdListener extends AdListener {

    /**
     * Called when the ad's media has downloaded; the stand-in never calls it.
     */
    void onMediaDownloaded(Ad ad);
}
