package star.app.manmotobikephotosuit.SplashExit.activities;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Marks the app as not rated and closes the rating dialog.
 */
class ExitLaterClickListener implements View.OnClickListener{
    final ExitSplashScreen screen;
    ExitLaterClickListener(ExitSplashScreen s){
        screen=s;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences.Editor editor = screen.prefs.edit();
        // Writes false explicitly, so an earlier true from the rate button is overwritten.
        editor.putBoolean("isRated", false);
        editor.apply();

        screen.rateDialog.cancel();
    }
}
