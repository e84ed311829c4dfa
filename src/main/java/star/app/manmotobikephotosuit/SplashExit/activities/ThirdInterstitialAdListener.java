package star.app.manmotobikephotosuit.SplashExit.activities;

/**
 * The home screen's AdMob interstitial is shown by showAdMobInterstitial when the user moves on;
 * once it is closed, the next one is requested so that it is ready for the next time.
 */
class ThirdInterstitialAdListener extends com.google.android.gms.ads.b_2 {
    final ThirdSplashScreen screen;

    ThirdInterstitialAdListener(ThirdSplashScreen s) {
        screen = s;
    }

    @Override
    public void a() {
        super.a();
        screen.requestInterstitialAd();
    }
}
