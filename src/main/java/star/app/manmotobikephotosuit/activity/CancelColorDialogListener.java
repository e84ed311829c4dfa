package star.app.manmotobikephotosuit.activity;

import android.content.DialogInterface;

/**
 * Closes the colour dialog without changing the background.
 */
class CancelColorDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelColorDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
