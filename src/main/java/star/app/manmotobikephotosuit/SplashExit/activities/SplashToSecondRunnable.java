/*
 * Runs when the splash ad fails to load: starts SecondSplashScreen and finishes FirstSplashScreen,
 * which it reaches through the listener's screen field, without showing any ad.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.content.Intent;

/**
 * Class for handling splash actions.
 */
class SplashToSecondRunnable implements Runnable {
    final FirstSplashAdListener holder;
    SplashToSecondRunnable(FirstSplashAdListener adListener) {
        holder=adListener;
    }

    @Override
    public void run() {

        Intent intent = new Intent(holder.screen, SecondSplashScreen.class);

        holder.screen.startActivity(intent);
        holder.screen.finish();
    }
}
