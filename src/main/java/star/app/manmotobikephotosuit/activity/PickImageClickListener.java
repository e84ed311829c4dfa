/*
 * Button handler that launches the Android Image Cropper picker for StartActivity; the chosen
 * image comes back through StartActivity's onActivityResult.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Starts the image pick (request 200) for StartActivity.
 */
class PickImageClickListener implements View.OnClickListener {
    final StartActivity activity;

    PickImageClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CropImage.startPickImageActivity(activity);
    }
}
