/** Stand-in for Google Mobile Ads' obfuscated InterstitialAd i_2: short names over InterstitialAd (stubs/, not the real SDK). */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * InterstitialAd under its short name.
 */
public class i_2 extends InterstitialAd {

    public i_2(Context context) {
        super(context);
    }

    /**
     * Same as setAdUnitId.
     */
    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    /**
     * Same as setAdListener.
     */
    public void a(b_2 adListener) {
        setAdListener(adListener);
    }

    /**
     * Same as loadAd.
     */
    public void a(d_2 request) {
        loadAd(request);
    }

    /**
     * Same as isLoaded.
     */
    public boolean b() {
        return isLoaded();
    }

    /**
     * Same as show.
     */
    public void c() {
        show();
    }
}
