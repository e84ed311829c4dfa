/*
 * Draws a hexagonal arrangement of colour dots and lets a touch pick one. buildDots precomputes
 * each dot's ring, angle and colour in three parallel arrays that share one index. onDraw and
 * onTouchEvent turn ring and angle into screen positions with the same ringStep, so drawing and
 * hit-testing always agree. The selected index is recomputed whenever the dots are rebuilt, which
 * keeps it valid for getSelectedColor.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A flower of round colour dots: a white centre dot surrounded by size rings, where ring i
 * holds 6*i dots spread evenly around the centre. A dot's hue follows its angle and its
 * saturation grows with the ring index (ring size is fully saturated); value is always full.
 * Touching selects the nearest dot and reports its colour to the callback.
 */
public class ColorWheel extends View {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4dp in pixels, kept free between the outermost dots and the view's edge; the selection ring
     * is drawn half of this outside the selected dot.
     */
    private final float ringPadding;
    private PatternType pattern = PatternType.FLOWER;
    private int size = 5;
    private int initialColor = Color.WHITE;
    private int selected;
    private ColorSelectCallback callback;
    private int[] colors;
    private int[] rings;
    private float[] angles;

    public ColorWheel(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        ringPadding = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.DKGRAY);
        buildDots();
    }

    public void setPattern(PatternType pattern) {
        this.pattern = pattern;
        invalidate();
    }

    /**
     * Sets the number of rings around the centre dot. The selection moves to the dot nearest the
     * colour given to setColor.
     */
    public void setSize(int rings) {
        this.size = rings;
        buildDots();
        invalidate();
    }

    /**
     * Selects the dot whose colour is nearest (in RGB) to the given colour.
     */
    public void setColor(int initialColor) {
        this.initialColor = initialColor;
        selected = nearestColorIndex(initialColor);
        invalidate();
    }

    public void setCallback(ColorSelectCallback callback) {
        this.callback = callback;
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    /**
     * Returns every dot's colour: the centre first, then ring 1, ring 2 and so on.
     */
    public Integer[] getAllColors() {
        Integer[] all = new Integer[colors.length];
        for (int i = 0; i < colors.length; i++) {
            all[i] = colors[i];
        }
        return all;
    }

    /**
     * Computes each dot's ring, angle and colour. There are 1 + 3*size*(size+1) dots.
     */
    private void buildDots() {
        // For example, five rings give 1 + 3*5*6 = 91 dots, 30 of them in ring 5. size must not be
        // negative, because it sets the array lengths.
        int count = 1 + 3 * size * (size + 1);
        colors = new int[count];
        rings = new int[count];
        angles = new float[count];
        colors[0] = Color.WHITE;
        int k = 1;
        for (int i = 1; i <= size; i++) {
            for (int j = 0; j < 6 * i; j++) {
                // The dots are spaced evenly around each ring: with size 5, ring 2 has 12 dots 30
                // degrees apart, and its saturation is 2/5 = 0.4.
                float angle = 360f * j / (6 * i);
                rings[k] = i;
                angles[k] = angle;
                colors[k] = Color.HSVToColor(new float[]{angle, (float) i / size, 1f});
                k++;
            }
        }
        // The selection is recomputed after every rebuild, since the old index may no longer exist
        // or may now hold another colour.
        selected = nearestColorIndex(initialColor);
    }

    /**
     * Compares squared RGB distances held in longs. On a tie the lower index wins, because only a
     * strictly smaller distance replaces the best one.
     */
    private int nearestColorIndex(int color) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int k = 0; k < colors.length; k++) {
            long dr = Color.red(colors[k]) - Color.red(color);
            long dg = Color.green(colors[k]) - Color.green(color);
            long db = Color.blue(colors[k]) - Color.blue(color);
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = k;
            }
        }
        return best;
    }

    /**
     * Distance between rings, chosen so the outer ring, its dots and the selection ring fit in
     * the smaller of the view's width and height.
     */
    private float ringStep() {
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPadding;
        // Dividing by size + 0.45 leaves room for the radius of the outer dots, which is 0.45 of a
        // step. For a 300 by 300 pixel view at density 1: radius 150 - 4 = 146, step about 26.8
        // and dot radius about 12.1, so the outer dots end at 146 and the selection ring fits
        // inside 150. The floor at 0 covers a view that is not laid out yet, whose size is 0.
        return Math.max(0f, radius / (size + 0.45f));
    }

    /**
     * Angle 0 points right, and because screen y grows downward, angles increase clockwise.
     */
    private float dotX(int k, float step) {
        return getWidth() / 2f + rings[k] * step * (float) Math.cos(Math.toRadians(angles[k]));
    }

    private float dotY(int k, float step) {
        return getHeight() / 2f + rings[k] * step * (float) Math.sin(Math.toRadians(angles[k]));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = ringStep();
        float dotRadius = step * 0.45f;
        for (int k = 0; k < colors.length; k++) {
            dotPaint.setColor(colors[k]);
            canvas.drawCircle(dotX(k, step), dotY(k, step), dotRadius, dotPaint);
        }
        // Drawn after all the dots so the outline stays on top of its neighbours.
        canvas.drawCircle(dotX(selected, step), dotY(selected, step), dotRadius + ringPadding / 2, ringPaint);
    }

    /**
     * Down and move both select the dot nearest the finger and report its colour.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            // Other actions are consumed with no effect; returning true on a down event is what
            // lets the view receive the moves that follow.
            return true;
        }
        float step = ringStep();
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int k = 0; k < colors.length; k++) {
            // Picks the dot whose centre is nearest, so a touch outside the wheel still selects
            // the closest outer dot.
            double distance = Math.hypot(event.getX() - dotX(k, step), event.getY() - dotY(k, step));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = k;
            }
        }
        selected = best;
        invalidate();
        if (callback != null) {
            callback.onColorSelected(colors[selected]);
        }
        return true;
    }

    /**
     * Dot layouts; FLOWER is the only one.
     */
    public enum PatternType {
        FLOWER
    }
}
