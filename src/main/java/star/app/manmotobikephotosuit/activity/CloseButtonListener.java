/*
 * Hides the share screen's splashLayout at once by running a HideSplashRunnable directly on the
 * click's thread instead of posting it.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;

/**
 * Closes the share screen's overlay before its time is up.
 */
class CloseButtonListener implements View.OnClickListener {
    final ShareActivity activity;

    CloseButtonListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new HideSplashRunnable(activity).run();
    }
}
