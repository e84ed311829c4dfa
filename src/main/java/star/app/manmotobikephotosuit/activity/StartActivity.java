/*
 * Starts the editing flow from a picked image. The chooser result is checked for a storage-read
 * permission and then cropped with the image cropper library. The cropped image is decoded, scaled
 * to fit the screen and left in ImageHolder.bitmap for FreeCropActivity, which is started with
 * request 1212. When that screen returns RESULT_OK, MainActivity is opened. pendingUri carries the
 * picked image across the permission request.
 */
package star.app.manmotobikephotosuit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.widget.Button;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import star.app.manmotobikephotosuit.R;
import util.ImageHolder;

public class StartActivity extends AppCompatActivity {


    /**
     * The picked image that is waiting for the read permission; it is set only just before that
     * permission is requested.
     */
    private Uri pendingUri;

    Button pickImageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        pickImageButton = findViewById(R.id.pickImageButton);
        pickImageButton.setOnClickListener(new PickImageClickListener(this));
    }

    /**
     * A bitmap whose aspect is taller than the screen's keeps the screen height; otherwise it keeps
     * the screen width. Integer division truncates. On a 1080x1920 screen, 1000x2000 becomes
     * 960x1920, 1000x1200 becomes 1080x1296 and 2000x1000 becomes 1080x540.
     */
    private Bitmap scaleToScreen(Bitmap bitmap) {
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int newWidth = display.getWidth();
        // Compares the bitmap's aspect ratio with the screen's by cross-multiplying instead of
        // dividing; the two branches match the cases in the method comment.
        if (bitmap.getHeight() * newWidth > bitmap.getWidth() * height)

            newWidth = (bitmap.getWidth() * height) / bitmap.getHeight();
        else
            height = (bitmap.getHeight() * newWidth) / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, newWidth, height, false);
    }

    /**
     * Opens the cropper on imageUri with its default options; its result comes back under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop(Uri imageUri) {

        CropImage.activity(imageUri)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Turns the chooser result into the Uri of the picked image.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                //Request required permissions
                pendingUri = imageUri;
                // Request 201 is matched in onRequestPermissionsResult, which starts the crop if
                // the permission is granted.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
            } else {
                //No permissions required or already grunted, can start crop image activity
                startCrop(imageUri);
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Holds the Uri of the cropped image on success, or the error on failure.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri uri = result.getUri();
                try {
                    // If decoding fails, the error is logged and FreeCropActivity does not start,
                    // so the previous ImageHolder.bitmap is not edited again.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // Fits the bitmap to the screen as scaleToScreen describes, which can also
                    // enlarge small images.
                    ImageHolder.bitmap = scaleToScreen(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Request 1212 is matched below, where MainActivity opens once that screen reports
                // RESULT_OK.
                startActivityForResult(new Intent(this, FreeCropActivity.class), 1212);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        } else if (requestCode == 1212) {
            if (resultCode == RESULT_OK) {

                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 201: {
                // An empty grantResults, as when the request is interrupted, counts as a refusal,
                // and so does a missing pendingUri.
                if (pendingUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCrop(pendingUri);
                } else {
                    Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

}
