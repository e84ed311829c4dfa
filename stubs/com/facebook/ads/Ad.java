/** Stand-in for Facebook Audience Network's Ad: an ad that loads (stubs/, not the real SDK). */
package com.facebook.ads;

/**
 * An ad of any format.
 */
public interface Ad {

    /**
     * Loads the ad.
     */
    void loadAd();
}
