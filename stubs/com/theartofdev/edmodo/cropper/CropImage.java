/** Stand-in for the image cropper library's entry point (stubs/, not the real library). */
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Starts the picture pick and the crop screen, and reads their results.
 * Request codes: 200 pick, 203 crop; result code 204 means the crop failed.
 */
public final class CropImage {

    /** Request code of the picture pick. */
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    /** Request code of the crop screen. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** Result code of a failed crop. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * Opens a chooser to pick a picture, for request code 200.
     *
     * @param activity the activity that receives the result
     */
    public static void startPickImageActivity(Activity activity) {
        // Offers only content pickers, while the real chooser also lists camera apps.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Select picture"),
                PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Tells whether the camera permission must still be asked.
     *
     * @param context any context
     * @return true when CAMERA is not granted
     */
    public static boolean isExplicitCameraPermissionRequired(Context context) {
        // Returns true whenever CAMERA is not granted, while the real method does so only when the
        // manifest declares CAMERA.
        return context.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the picked picture from the pick result.
     *
     * @param context any context
     * @param data the result intent, may be null
     * @return the picked Uri, or null
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        // Null data gives null here, where the real method returns the camera capture Uri.
        return data == null ? null : data.getData();
    }

    /**
     * Tells whether READ_EXTERNAL_STORAGE must be asked before the picture can be read.
     *
     * @param context any context
     * @param uri the picture
     * @return true when the permission is not granted and the Uri is a file Uri
     */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        // Only file Uris count here, while the real method also counts any Uri it cannot open.
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && "file".equals(uri.getScheme());
    }

    /**
     * Makes a builder for the crop screen.
     *
     * @param uri the picture to crop
     * @return the builder
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Reads the crop result from the result intent of the crop screen.
     *
     * @param data the result intent, may be null
     * @return the result, or null for null data
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.CropResult(data.getData(), (Exception) data.getSerializableExtra("error"));
    }

    /** Builder that starts the crop screen for one picture. */
    public static final class ActivityBuilder {

        private final Uri uri;

        private ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        /**
         * Starts CropImageActivity with the picture, for request code 203.
         *
         * @param activity the activity that receives the result
         */
        public void start(Activity activity) {
            Intent crop = new Intent(activity, CropImageActivity.class).setData(uri);
            activity.startActivityForResult(crop, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
