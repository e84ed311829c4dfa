/** Stand-in helper for the ad stand-ins (Google Mobile Ads and Facebook Audience Network): network check and main-thread posting (stubs/, not the real SDKs). */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Tells whether the device is online and posts ad answers to the main thread.
 */
public final class AdNetwork {

    private AdNetwork() {
    }

    /**
     * Returns true when the device has an active, connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs the given task later on the main thread.
     */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
