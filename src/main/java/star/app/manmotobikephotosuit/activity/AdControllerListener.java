/*
 * Backs the photo editor's AdController with one AdMob interstitial that is reused across taps.
 */
package star.app.manmotobikephotosuit.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ads.AdController;
import star.app.manmotobikephotosuit.R;

/**
 * The photo editor's interstitial: each tool tap shows it when one has loaded, then loads the
 * next. The ad is made at the first tap, once the activity has its context.
 */
class AdControllerListener implements AdController {
    final PhotoEditorActivity activity;
    private InterstitialAd interstitial;

    AdControllerListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showAd() {
        // The first tap only creates the ad and starts loading it, so no ad shows on that tap;
        // later taps show the ad if it has finished loading.
        if (interstitial == null) {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(activity.getString(R.string.admob_interstitial));
        } else if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // Reached on every tap, so any tap that leaves no loaded ad starts a new load.
        if (!interstitial.isLoaded()) {
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }
}
