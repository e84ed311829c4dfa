/** Stand-in for Facebook Audience Network's obfuscated interstitial ad q_2: loads a placeholder when online, no fill (3) when offline (stubs/, not the real SDK). */
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdNetwork;

/**
 * A full-screen ad. Loading answers on the main thread; a loaded ad can be shown once,
 * which reports its impression.
 */
public class q_2 extends a_2 {

    public q_2(Context context, String placementId) {
        super(context);
    }

    /**
     * Loads the placeholder ad when online, otherwise reports no fill (3).
     */
    public void b() {
        load();
    }

    /**
     * Shows the loaded ad once and reports its impression.
     */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdNetwork.post(() -> {
            if (listener != null) {
                listener.c(this);
            }
        });
    }
}
