package star.app.manmotobikephotosuit.activity;

import android.view.View;

/**
 * Routes the click through onBackPressed so its handling applies.
 */
class BackClickListener implements View.OnClickListener {
  final MyCreationActivity activity;

  BackClickListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
