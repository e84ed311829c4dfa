package star.app.manmotobikephotosuit.SplashExit.activities;

import android.os.Handler;
import android.util.Log;

/**
 * Class for handling splash actions.
 */
class FirstSplashAdListener extends com.google.android.gms.ads.b_2{
    final FirstSplashScreen screen;
    FirstSplashAdListener(FirstSplashScreen s) {
        screen=s;
    }

    @Override
    public void a() {
        super.a();

    }

    /**
     * Logged as onError. Two seconds later it moves to SecondSplashScreen without showing an ad.
     */
    @Override
    public void a(int errorCode) {
        super.a(errorCode);
        Log.e("hik", "AdMob I onError " + errorCode);
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one.
        new Handler().postDelayed(new SplashToSecondRunnable(this), 2000);
    }

    @Override
    public void c() {
        super.c();

    }

    @Override
    public void d() {
        super.d();
        // Two seconds later it moves on and tries to show the ad.
        new Handler().postDelayed(new SplashToSecondAfterAdRunnable(this), 2000);
    }

    @Override
    public void e() {
        super.e();

    }
}
