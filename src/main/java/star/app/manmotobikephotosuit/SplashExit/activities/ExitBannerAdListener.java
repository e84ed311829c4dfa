package star.app.manmotobikephotosuit.SplashExit.activities;

import android.view.View;

/**
 * Hides the ad view of the exit screen when loading fails.
 */
class ExitBannerAdListener extends com.google.android.gms.ads.b_2 {
    final ExitSplashScreen screen;
    ExitBannerAdListener(ExitSplashScreen s){
        screen=s;
    }
    @Override
    public void d() {
        super.d();

    }


    @Override
    public void a(int i) {
        screen.exitDialogView.setVisibility(View.GONE);
    }
}
