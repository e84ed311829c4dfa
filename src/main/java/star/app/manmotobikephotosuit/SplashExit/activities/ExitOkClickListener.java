/*
 * Confirms leaving: dismisses the exit dialog, then reports RESULT_OK and finishes
 * ExitSplashScreen, so ThirdSplashScreen, which started it with request code 1010, finishes too.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

/**
 * Closes the exit dialog and finishes the exit screen.
 */
class ExitOkClickListener implements View.OnClickListener{
    final ExitSplashScreen screen;
    ExitOkClickListener(ExitSplashScreen s){
        screen=s;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        screen.exitDialog.dismiss();
        screen.setResult(Activity.RESULT_OK);
        screen.finish();
    }

}
