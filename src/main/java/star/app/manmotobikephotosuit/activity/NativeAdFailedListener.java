package star.app.manmotobikephotosuit.activity;

import android.app.Activity;
import android.util.Log;

/**
 * Logs a native ad that failed to load; its container stays as it was. The stored activity is
 * not read.
 */
public class NativeAdFailedListener extends com.google.android.gms.ads.b_2 {
    final Activity activity;

    public NativeAdFailedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        super.a(errorCode);
        Log.e("hik", "AdMob native onError " + errorCode);
    }
}
