/** Stand-in for Facebook Audience Network's obfuscated ad listener K_2 (stubs/, not the real SDK). */
package com.facebook.ads;

/**
 * Receives the events of an ad.
 */
public interface K_2 {

    /**
     * Called when the ad has loaded.
     */
    void a(a_2 ad);

    /**
     * Called when the ad could not load.
     */
    void a(a_2 ad, h_2 error);

    /**
     * Called when the ad is clicked.
     */
    void b(a_2 ad);

    /**
     * Called when the ad's impression is logged.
     */
    void c(a_2 ad);

    /**
     * Called when the ad's media has downloaded; the stand-in never calls it.
     */
    void f(a_2 ad);
}
