/*
 * Lets the user cut a free-hand shape out of a picture shared through ImageHolder's static fields
 * rather than the Intent. onCreate hands ImageHolder.bitmap to an OutlineView, the view records
 * finger movement as a Path in picture coordinates, and Done masks the picture with that path.
 * Because the path is independent of the view's scale, the cut-out keeps the picture's full
 * resolution.
 */
package star.app.manmotobikephotosuit.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import star.app.manmotobikephotosuit.R;
import util.ImageHolder;

/**
 * Shows ImageHolder.bitmap; the user outlines the part to keep with a finger. Done puts the
 * cut-out (transparent outside the outline) in ImageHolder.capturedBitmap for MainActivity and
 * returns RESULT_OK; Reset clears the outline.
 */
public class FreeCropActivity extends AppCompatActivity implements View.OnClickListener {
    OutlineView outlineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        // ImageHolder.bitmap must be set before this activity starts; OutlineView reads its size
        // in onSizeChanged.
        outlineView = new OutlineView(this, ImageHolder.bitmap);
        ((FrameLayout) findViewById(R.id.free_crop_container)).addView(outlineView);
        findViewById(R.id.reset_button).setOnClickListener(this);
        findViewById(R.id.done_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than Reset is treated as Done, since only these two buttons register
        // this listener.
        if (v.getId() == R.id.reset_button) {
            // Path changes do not redraw the view themselves, hence the invalidate.
            outlineView.outline.reset();
            outlineView.invalidate();
        } else {
            // With nothing drawn, or Done straight after Reset, capturedBitmap becomes
            // ImageHolder.bitmap itself.
            ImageHolder.capturedBitmap = cutOut(ImageHolder.bitmap, outlineView.outline);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The picture inside the closed outline, transparent outside it, at the picture's size. With
     * no outline the whole picture is kept.
     */
    static Bitmap cutOut(Bitmap picture, Path outline) {
        if (outline.isEmpty()) {
            return picture;
        }
        // ARGB_8888 supplies the alpha channel that keeps the area outside the outline
        // transparent.
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(outline, paint);
        // SRC_IN keeps picture pixels only where the filled path already put alpha, so the path
        // must be drawn before the picture.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawn unscaled at 0,0, so the outline must already be in picture coordinates, which
        // OutlineView guarantees.
        canvas.drawBitmap(picture, 0, 0, paint);
        return result;
    }

    /**
     * Draws the picture fitted to the view and the outline over it. The outline is kept in the
     * picture's own coordinates.
     */
    static class OutlineView extends View {
        final Bitmap picture;
        final Path outline = new Path();
        private final Matrix toView = new Matrix();
        /**
         * Inverse of toView; turns touch points back into picture coordinates.
         */
        private final Matrix toPicture = new Matrix();
        private final Path shown = new Path();
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        OutlineView(Context context, Bitmap picture) {
            super(context);
            this.picture = picture;
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
            linePaint.setColor(Color.RED);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // CENTER keeps the aspect ratio: a 2000x1000 picture in a 1000x1000 view is scaled by
            // 0.5 and shifted down (1000 - 500) / 2 = 250 px.
            toView.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            // toPicture is recomputed with toView on every size change, otherwise touches would be
            // mapped with the old scale.
            toView.invert(toPicture);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(picture, toView, null);
            // Only this copy is scaled for display; the stored outline stays in picture space.
            outline.transform(toView, shown);
            canvas.drawPath(shown, linePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = {event.getX(), event.getY()};
            // With the example above, a touch at view (500, 500) becomes picture point (1000,
            // 500).
            toPicture.mapPoints(point);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    outline.reset();
                    outline.moveTo(point[0], point[1]);
                    break;
                case MotionEvent.ACTION_MOVE:
                    outline.lineTo(point[0], point[1]);
                    break;
                case MotionEvent.ACTION_UP:
                    outline.lineTo(point[0], point[1]);
                    // close joins the last point to the first, sealing the shape even if the
                    // finger stops short of its start.
                    outline.close();
                    break;
            }
            invalidate();
            // Consuming every event is what keeps MOVE and UP coming after DOWN.
            return true;
        }
    }
}
