/*
 * Callback for an Audience Network interstitial: it displays the ad as soon as loading completes
 * and logs load errors, while click, impression, display and dismiss events are ignored.
 */
package star.app.manmotobikephotosuit.activity;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

/**
 * Shows a Facebook interstitial as soon as it has loaded, unless its screen is closing.
 */
public class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    final Activity activity;

    public InterstitialAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast below relies on this listener being registered on an InterstitialAd, whose Ad
        // object is passed back here.
        if (!activity.isFinishing()) {
            ((InterstitialAd) ad).show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors are only logged under the tag hik; nothing is retried, so the screen simply
        // carries on without an ad.
        Log.e("hik", "Facebook interstitial onError " + adError.getErrorCode() + " " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
