/** Stand-in for Google Mobile Ads' obfuscated ad listener b_2: short-named bridge over AdListener (stubs/, not the real SDK). */
package com.google.android.gms.ads;

/**
 * AdListener with the short method names the app overrides: a() closed, a(int) failed,
 * c() opened, d() loaded, e() clicked.
 */
public abstract class b_2 extends AdListener {

    /**
     * Called when a shown ad is closed.
     */
    public void a() {
    }

    /**
     * Called when an ad could not load; 3 means no fill.
     */
    public void a(int errorCode) {
    }

    /**
     * Called when an ad is shown.
     */
    public void c() {
    }

    /**
     * Called when an ad has loaded.
     */
    public void d() {
    }

    /**
     * Called when an ad is clicked; the stand-in never calls it.
     */
    public void e() {
    }

    @Override
    public void onAdClosed() {
        a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }

    @Override
    public void onAdOpened() {
        c();
    }

    @Override
    public void onAdLoaded() {
        d();
    }
}
