/*
 * Reacts to the home screen's interstitial closing by asking the screen to request the next ad; it
 * keeps a reference to the screen so it can call back into it.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import com.google.android.gms.ads.AdListener;

/**
 * The home screen's AdMob interstitial is shown by showAdMobInterstitial when the user moves on;
 * once it is closed, the next one is requested so that it is ready for the next time.
 */
class ThirdInterstitialAdListener extends AdListener {
    final ThirdSplashScreen screen;

    ThirdInterstitialAdListener(ThirdSplashScreen s) {
        screen = s;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        screen.requestInterstitialAd();
    }
}
