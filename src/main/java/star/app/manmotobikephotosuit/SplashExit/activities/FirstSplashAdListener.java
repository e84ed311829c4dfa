/*
 * Ad listener for FirstSplashScreen that moves on to SecondSplashScreen two seconds after loading
 * ends either way. On failure the error code is logged and SplashToSecondRunnable runs; on success
 * SplashToSecondAfterAdRunnable runs, which also shows the ad.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Class for handling splash actions.
 */
class FirstSplashAdListener extends AdListener {
    final FirstSplashScreen screen;
    FirstSplashAdListener(FirstSplashScreen s) {
        screen=s;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("hik", "AdMob I onError " + errorCode);
        // The Handler is bound to the calling thread's looper, and the runnable reaches the screen
        // through this listener's screen field.
        new Handler().postDelayed(new SplashToSecondRunnable(this), 2000);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        new Handler().postDelayed(new SplashToSecondAfterAdRunnable(this), 2000);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

    }
}
