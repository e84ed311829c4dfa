/*
 * Rate button of the rating dialog: stores isRated as true, opens this app's store details page
 * through openUrl, then cancels the dialog.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Marks the app as rated and opens its store page.
 */
class ExitRateClickListener implements View.OnClickListener{
    final ExitSplashScreen screen;
    ExitRateClickListener(ExitSplashScreen s){
        screen=s;
    }
    @Override
    public void onClick(View v) {

        SharedPreferences.Editor editor = screen.prefs.edit();
        editor.putBoolean("isRated", true);
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();

        screen.openUrl("market://details?id=" + screen.getPackageName());

        screen.rateDialog.cancel();
    }
}
