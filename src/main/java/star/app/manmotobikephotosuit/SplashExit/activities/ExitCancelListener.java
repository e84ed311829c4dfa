/*
 * Cancel listener for the exit dialog that keeps the exit screen but takes no action when the
 * dialog is cancelled.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.content.DialogInterface;

/**
 * Cancel listener for the exit dialog.
 */
class ExitCancelListener implements DialogInterface.OnCancelListener{
    final ExitSplashScreen screen;
    ExitCancelListener(ExitSplashScreen s){
        screen=s;
    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
