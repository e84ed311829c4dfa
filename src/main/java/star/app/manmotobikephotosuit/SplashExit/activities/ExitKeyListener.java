package star.app.manmotobikephotosuit.SplashExit.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the exit dialog.
 */
class ExitKeyListener implements DialogInterface.OnKeyListener{
    final ExitSplashScreen screen;
    ExitKeyListener(ExitSplashScreen s){
        screen=s;
    }


    /**
     * True only for the back key. All other keys fall through to the dialog's default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consume the back key so the dialog stays open
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
