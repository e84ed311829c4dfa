/*
 * Forwards connectivity broadcasts to the screen it was built with, by calling that screen's own
 * refresh method. ExitSplashScreen creates one in each onResume, registers it for
 * CONNECTIVITY_CHANGE and unregisters it in onPause.
 */
package star.app.manmotobikephotosuit.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import star.app.manmotobikephotosuit.SplashExit.activities.ExitSplashScreen;
import star.app.manmotobikephotosuit.SplashExit.activities.SecondSplashScreen;
import star.app.manmotobikephotosuit.SplashExit.activities.ThirdSplashScreen;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    Context context;

    public NetworkChangeReceiver() {

    }

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Dispatch goes by the stored context, not the one the broadcast passes in. An instance
        // made with the no-argument constructor has a null context, matches no branch and does
        // nothing.
        if (this.context instanceof SecondSplashScreen) {
            ((SecondSplashScreen) this.context).initSplashFlow();
        } else if (this.context instanceof ExitSplashScreen) {
            ((ExitSplashScreen) this.context).refreshAds();
        } else if (this.context instanceof ThirdSplashScreen) {
            ((ThirdSplashScreen) this.context).checkConnection();
        }
    }

}
