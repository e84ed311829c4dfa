package star.app.manmotobikephotosuit.SplashExit.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Hides the ad view of the exit screen when loading fails.
 */
class ExitBannerAdListener extends AdListener {
    final ExitSplashScreen screen;
    ExitBannerAdListener(ExitSplashScreen s){
        screen=s;
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        screen.exitDialogView.setVisibility(View.GONE);
    }
}
