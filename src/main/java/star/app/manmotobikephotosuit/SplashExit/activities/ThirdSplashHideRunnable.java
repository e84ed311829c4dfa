package star.app.manmotobikephotosuit.SplashExit.activities;

import android.view.View;

/**
 * Hides the overlay of the third splash screen.
 */
class ThirdSplashHideRunnable implements Runnable{
    final ThirdSplashScreen screen;
    ThirdSplashHideRunnable(ThirdSplashScreen s){
        screen=s;
    }


    @Override
    public void run() {
        screen.splashOverlay.setVisibility(View.GONE);
    }
}
