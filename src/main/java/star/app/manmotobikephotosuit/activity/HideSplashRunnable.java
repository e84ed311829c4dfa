/*
 * Sets the share screen's splashLayout to GONE; as it touches a view it must run on the UI thread,
 * whether posted or called directly.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;

/**
 * Hides the share screen's overlay.
 */
class HideSplashRunnable implements Runnable {
    final ShareActivity activity;

    HideSplashRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.splashLayout.setVisibility(View.GONE);
    }
}
