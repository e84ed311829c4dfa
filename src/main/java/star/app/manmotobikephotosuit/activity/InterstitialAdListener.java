package star.app.manmotobikephotosuit.activity;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.K_2;
import com.facebook.ads.a_2;
import com.facebook.ads.h_2;
import com.facebook.ads.q_2;

/**
 * Shows a Facebook interstitial as soon as it has loaded, unless its screen is closing.
 */
public class InterstitialAdListener implements K_2 {
    final Activity activity;

    public InterstitialAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {
        if (!activity.isFinishing()) {
            ((q_2) ad).c();
        }
    }

    @Override
    public void a(a_2 ad, h_2 adError) {
        Log.e("hik", "Facebook interstitial onError " + adError.a() + " " + adError.b());
    }

    @Override
    public void b(a_2 ad) {
    }

    @Override
    public void c(a_2 ad) {
    }

    @Override
    public void f(a_2 ad) {
    }
}
