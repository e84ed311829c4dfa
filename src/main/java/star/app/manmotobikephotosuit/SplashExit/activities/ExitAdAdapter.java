/*
 * Video lifecycle callbacks tied to the exit screen; when a video ends, only the inherited default
 * handling runs.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import com.google.android.gms.ads.VideoController;

/**
 * Class for handling exit splash actions.
 */
class ExitAdAdapter extends VideoController.VideoLifecycleCallbacks {
    final ExitSplashScreen screen;
    ExitAdAdapter(ExitSplashScreen s){
        screen=s;
    }
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
