/*
 * Click listener that closes the given MyCreationActivity by calling finish on any click.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final MyCreationActivity activity;

  FinishClickListener(MyCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
