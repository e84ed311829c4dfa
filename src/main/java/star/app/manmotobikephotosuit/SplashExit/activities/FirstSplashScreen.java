package star.app.manmotobikephotosuit.SplashExit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Splash screen that moves on once its interstitial has loaded, showing it, or has failed to load,
 * and then starts the second splash screen.
 */
public class FirstSplashScreen extends AppCompatActivity {
    private InterstitialAd interstitialAd;

    private class FirstSplashAdListener extends AdListener {
        final FirstSplashScreen activity;

        private FirstSplashAdListener(FirstSplashScreen firstSplashScreen) {
            this.activity = firstSplashScreen;
        }

        @Override
        public void onAdLoaded() {
            Intent intent = new Intent(this.activity, SecondSplashScreen.class);
            // NEW_TASK | CLEAR_TASK, so back cannot return to this splash. The ad is shown after
            // the start, so the cleared task does not take it away.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.activity.startActivity(intent);
            this.activity.showAdIfReady();
            this.activity.finish();
        }
    }

    private void loadInterstitial(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(2131689512));
        this.interstitialAd.setAdListener(new star.app.manmotobikephotosuit.SplashExit.activities.FirstSplashAdListener(this));
    }

    private void requestAd() {
        // Does nothing unless loadInterstitial has already created the ad.
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    final void showAdIfReady() {
        // isLoaded guards show(), which needs a loaded ad.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Back is ignored while waiting for the ad.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2131492899);
        loadInterstitial(this);
        requestAd();
    }
}
