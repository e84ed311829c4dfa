package star.app.manmotobikephotosuit.activity;

import android.view.View;

/**
 * Goes back home through onBackPressed, whose RESULT_OK closes the editors on the way.
 */
class HomeButtonListener implements View.OnClickListener {
    final ShareActivity activity;

    HomeButtonListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
