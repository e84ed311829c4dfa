/** Stand-in for Facebook Audience Network's obfuscated ad type a_2: what its native and interstitial ads share (stubs/, not the real SDK). */
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdNetwork;

/**
 * An ad. Loading answers on the main thread: online it reports loaded, offline no fill (3).
 */
public abstract class a_2 {

    final Context context;
    K_2 listener;
    boolean loaded;

    a_2(Context context) {
        this.context = context;
    }

    /**
     * Sets the listener that receives the ad events.
     */
    public void a(K_2 listener) {
        this.listener = listener;
    }

    void load() {
        boolean online = AdNetwork.isOnline(context);
        AdNetwork.post(() -> {
            loaded = online;
            if (listener == null) {
                return;
            }
            if (online) {
                listener.a(this);
            } else {
                listener.a(this, new h_2(3, "No fill"));
            }
        });
    }
}
