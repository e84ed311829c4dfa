/*
 * Draws one sticker bitmap and lets a single finger move it, scale and rotate it with one handle,
 * or delete it with the other. All geometry is held in one Matrix, and drawing, handle positions
 * and hit tests all map the bitmap's corners through it, so they agree after any rotation.
 * ACTION_DOWN picks a mode that ACTION_MOVE then acts on. The owner hears of deletes and
 * selections only through OperationListener and itself decides whether to remove the view or
 * change edit mode.
 */
package star.app.manmotobikephotosuit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable sticker drawn over the photo. The bitmap is drawn under a Matrix that holds its
 * position, scale and rotation. In edit mode a border is drawn around it, with a delete handle at
 * the top-left corner and a scale-and-rotate handle at the bottom-right corner.
 */
public class StickerView extends View {

    /**
     * Set on ACTION_DOWN and read on ACTION_MOVE; with MODE_NONE, moves do nothing.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ROTATE = 2;

    /**
     * Bitmap-to-view transform; moves, scales and rotations are post-concatenated onto it, so
     * earlier changes are kept.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14 dp in pixels, used both as the drawn size of the handles and as their touch radius.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    /**
     * Stays true once the current bitmap is centred, so later size changes do not undo the user's
     * moves.
     */
    private boolean placed;
    private int mode = MODE_NONE;
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 14 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
        crossPaint.setColor(Color.WHITE);
    }

    /**
     * Replaces the bitmap. It is centred again once the view has a size.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed makes the new bitmap be centred afresh, dropping the old position, scale
        // and rotation.
        placed = false;
        // Before layout the view size is 0, so placement waits for onSizeChanged.
        placeIfNeeded();
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * Shows or hides the border and handles; the handles only react to touches while shown.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Centres the bitmap at its natural size, scaled down to fit when it is larger than the view.
     * Does nothing until both the bitmap and a non-zero view size are known.
     */
    private void placeIfNeeded() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Scale is capped at 1, so small stickers are never enlarged: a 400x200 bitmap in a
        // 300x600 view gets min(1, 0.75, 3) = 0.75, i.e. 300x150.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        // setScale replaces the whole matrix, dropping any earlier transform.
        matrix.setScale(scale, scale);
        // With that example the offsets are (300 - 300) / 2 = 0 and (600 - 150) / 2 = 225.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfNeeded();
    }

    /**
     * Returns the transformed corners as x,y pairs: top-left, top-right, bottom-right,
     * bottom-left, followed by the centre.
     */
    private float[] mappedPoints() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Indexes 0-1 give the delete handle, 4-5 the scale handle and 8-9 the centre for scaling
        // and rotating.
        float[] pts = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] p = mappedPoints();
        // Joins each mapped corner to the next, j wrapping 3 back to 0, so the border follows the
        // sticker's rotation.
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], borderPaint);
        }
        // Delete handle: red circle with a white X.
        float d = handleRadius * 0.45f;
        handlePaint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
        canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, crossPaint);
        canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, crossPaint);
        // Scale-and-rotate handle: blue circle.
        handlePaint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], handleRadius, handlePaint);
    }

    /**
     * Handles are checked first, and only in edit mode. A touch that hits neither a handle nor the
     * sticker returns false so the views below receive it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = mappedPoints();
                // Delete is tested first, so a touch on the delete handle never starts a drag even
                // where it overlaps the sticker's corner.
                if (inEdit && Math.hypot(x - p[0], y - p[1]) <= handleRadius) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                } else if (inEdit && Math.hypot(x - p[4], y - p[5]) <= handleRadius) {
                    mode = MODE_ROTATE;
                } else if (isInsideSticker(x, y)) {
                    mode = MODE_DRAG;
                    if (operationListener != null) {
                        // Edit mode is not switched on here; the owner is expected to do that when
                        // it selects this sticker.
                        operationListener.onEdit(this);
                    }
                } else {
                    // Returns before lastX and lastY are updated, and views below get the whole
                    // gesture.
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Dragging is one-finger only; a second finger ends the gesture.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // The delta since the last event is applied after the existing transform, so
                    // it is in screen pixels whatever the scale or rotation.
                    matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                } else if (mode == MODE_ROTATE) {
                    scaleAndRotateTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Updated on DOWN too, so the first MOVE of a drag measures from the finger-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Scales and rotates about the sticker's centre so that the bottom-right corner moves onto
     * (x, y). For example, a finger twice as far from the centre as the corner doubles the size.
     */
    private void scaleAndRotateTo(float x, float y) {
        float[] p = mappedPoints();
        float cx = p[8], cy = p[9];
        double oldLen = Math.hypot(p[4] - cx, p[5] - cy);
        double newLen = Math.hypot(x - cx, y - cy);
        // Below 1 px the ratio and angle become unstable and could collapse or flip the sticker,
        // so such moves are ignored.
        if (oldLen < 1 || newLen < 1) {
            return;
        }
        float scale = (float) (newLen / oldLen);
        // Angle from the corner's direction to the finger's direction about the centre: corner at
        // 0 degrees and finger at 90 turns the sticker 90 degrees clockwise on screen.
        float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(p[5] - cy, p[4] - cx));
        // Scaling and rotating about the same centre keep that centre fixed and land the corner on
        // the finger.
        matrix.postScale(scale, scale, cx, cy);
        matrix.postRotate(degrees, cx, cy);
        invalidate();
    }

    /**
     * Maps the point back into bitmap coordinates and tests it against the bitmap's rectangle.
     */
    private boolean isInsideSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted counts as a miss.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        // Edges count as inside; testing in bitmap space makes the test hold for rotated stickers
        // as well.
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    /**
     * Receives the sticker's delete taps and the touches that select it for editing.
     */
    public interface OperationListener {
        /**
         * Called on a touch-down over the delete handle in edit mode; the view does not remove
         * itself.
         */
        void onDeleteClick();

        /**
         * Called on a touch-down on the sticker body away from the handles, with this view as the
         * argument.
         */
        void onEdit(StickerView stickerView);
    }
}
