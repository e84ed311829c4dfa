/*
 * Displays a loaded AdMob unified native ad on the exit screen. It inflates the ad view, lets the
 * screen fill it through populateAdView, reveals exitDialogView and puts the ad view into the
 * given container.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import star.app.manmotobikephotosuit.R;

/**
 * Shows the loaded native ad in the exit screen.
 */
class ExitNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ExitSplashScreen screen;

    final LinearLayout layout;

    ExitNativeAdLoadedListener(ExitSplashScreen s,LinearLayout l){
        screen=s;

        layout=l;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        // Inflated with no parent, so the container's addView supplies the layout parameters.
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) screen.getLayoutInflater()
                        .inflate(R.layout.admob_unified_native_ad_layout, null);
        screen.populateAdView(unifiedNativeAd, adView);

        screen.exitDialogView.setVisibility(View.VISIBLE);

        // Clearing first leaves only the newest ad in the container.
        layout.removeAllViews();
        layout.addView(adView);
    }

}
