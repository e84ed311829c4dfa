/** Stand-in helper for Facebook Audience Network's ads: what the placeholder native and interstitial ads share (stubs/, not the real SDK). */
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdNetwork;

/**
 * A placeholder ad. Loading answers on the main thread: online it reports loaded, offline no
 * fill (3).
 */
abstract class PlaceholderAd implements Ad {

    final Context context;
    AdListener listener;
    boolean loaded;

    PlaceholderAd(Context context) {
        this.context = context;
    }

    /**
     * Loads the placeholder ad when online, otherwise reports no fill (3).
     */
    @Override
    public void loadAd() {
        boolean online = AdNetwork.isOnline(context);
        AdNetwork.post(() -> {
            loaded = online;
            if (listener == null) {
                return;
            }
            if (online) {
                listener.onAdLoaded(this);
            } else {
                // Code 3 here; the SDK's no-fill AdError uses code 1001.
                listener.onError(this, new AdError(3, "No fill"));
            }
        });
    }
}
