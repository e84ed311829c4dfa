/*
 * Runs after the splash ad loads: starts SecondSplashScreen, asks FirstSplashScreen to show its ad
 * if ready, then finishes the splash so it leaves the back stack.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.content.Intent;

/**
 * Class for handling splash actions.
 */
class SplashToSecondAfterAdRunnable implements Runnable {
    final FirstSplashAdListener holder;
    SplashToSecondAfterAdRunnable(FirstSplashAdListener adListener) {
        holder=adListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(holder.screen, SecondSplashScreen.class);
        holder.screen.startActivity(intent);
        holder.screen.showAdIfReady();
        holder.screen.finish();
    }
}
