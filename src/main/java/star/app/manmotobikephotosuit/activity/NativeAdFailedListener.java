/*
 * AdMob AdListener whose only override logs the failure code under the tag hik, after the base
 * class has had its call.
 */
package star.app.manmotobikephotosuit.activity;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs a native ad that failed to load; its container stays as it was. The stored activity is
 * not read.
 */
public class NativeAdFailedListener extends AdListener {
    final Activity activity;

    public NativeAdFailedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("hik", "AdMob native onError " + errorCode);
    }
}
