/*
 * Dialog button listener that only cancels the dialog it is attached to, whichever button was
 * pressed.
 */
package star.app.manmotobikephotosuit.activity;

import android.app.Activity;
import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final Activity activity;

  CancelDialogListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
