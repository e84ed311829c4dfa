/*
 * Passes bitmaps between activities through static fields instead of intents, so each screen reads
 * whatever the screen before it left there.
 */
package util;

import android.graphics.Bitmap;

/**
 * Hands pictures from one screen to the next. bitmap is the picture a screen shows (the cropped
 * photo for FreeCropActivity, the suit snapshot for PhotoEditorActivity, the saved picture for
 * ShareActivity); capturedBitmap is FreeCropActivity's cut-out for MainActivity.
 */
public class ImageHolder {
    public static Bitmap bitmap;
    public static Bitmap capturedBitmap;
}
