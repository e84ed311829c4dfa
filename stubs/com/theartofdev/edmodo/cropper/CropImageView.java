/** Stand-in for the image cropper library's crop view (stubs/, not the real library). */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture scaled to fit with the crop rectangle over it. A finger drag sets the
 * rectangle (in picture coordinates, clamped to the picture); until then it is the whole picture.
 */
public class CropImageView extends View {

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private final Rect crop = new Rect();
    private float downX;
    private float downY;

    /**
     * Makes an empty crop view.
     *
     * @param context the context
     */
    public CropImageView(Context context) {
        super(context);
        // Only a white frame is drawn, without the guidelines, corner handles or shaded outside
        // that the real view shows.
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
    }

    /**
     * Shows a picture and resets the crop rectangle to the whole picture.
     *
     * @param bitmap the picture
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /**
     * Cuts the crop rectangle out of the picture.
     *
     * @return a new bitmap holding the region
     */
    public Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float scale = scale();
        float left = offsetX(scale);
        float top = offsetY(scale);
        canvas.drawBitmap(bitmap, null, new RectF(left, top,
                left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale), bitmapPaint);
        canvas.drawRect(left + crop.left * scale, top + crop.top * scale,
                left + crop.right * scale, top + crop.bottom * scale, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float scale = scale();
        float x = clamp((event.getX() - offsetX(scale)) / scale, bitmap.getWidth());
        float y = clamp((event.getY() - offsetY(scale)) / scale, bitmap.getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A drag draws a new rectangle from the touch-down point, while the real view
                // moves or resizes the existing window by its edges and corners.
                Rect r = new Rect(Math.round(Math.min(downX, x)), Math.round(Math.min(downY, y)),
                        Math.round(Math.max(downX, x)), Math.round(Math.max(downY, y)));
                if (!r.isEmpty()) {
                    crop.set(r);
                    invalidate();
                }
                return true;
            default:
                return false;
        }
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private float offsetX(float scale) {
        return (getWidth() - bitmap.getWidth() * scale) / 2f;
    }

    private float offsetY(float scale) {
        return (getHeight() - bitmap.getHeight() * scale) / 2f;
    }

    private static float clamp(float value, int max) {
        return Math.max(0f, Math.min(max, value));
    }

    /** The outcome of a crop: the cropped picture or the error. */
    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /**
         * Gives the cropped picture.
         *
         * @return its Uri, or null when the crop failed
         */
        public Uri getUri() {
            return uri;
        }

        /**
         * Gives the error of a failed crop.
         *
         * @return the error, or null
         */
        public Exception getError() {
            return error;
        }
    }
}
