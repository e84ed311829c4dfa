/*
 * Passes a result between screens through static fields that any screen may overwrite.
 */
package util;

import android.graphics.Bitmap;

/**
 * AddTextActivity's result: the rendered text and its opacity (0 to 255).
 */
public class BitmapState {
    public static Bitmap bitmap;
    public static int opacity = 255;
}
