/*
 * Moves and scales the view it listens on by setting that view's translation and scale properties.
 * Dragging uses raw screen coordinates, so the view's own movement does not feed back into the
 * deltas. Pinching records the finger spacing and the view's scale when the second finger lands,
 * then scales by the ratio of the current spacing to that start. The resumeDrag flag is set when a
 * finger lifts and makes the next move re-anchor without moving the view.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view it is set on; two fingers pinch-zoom it.
 */
public class PhotoTouchListener implements View.OnTouchListener {
    /**
     * Last raw screen position of the dragging finger, refreshed on every one-finger move.
     */
    private float lastX, lastY;
    private float startSpacing, startScale;
    private boolean resumeDrag;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startSpacing > 0) {
                        // Example: the scale was 1 and the spacing was 200 px when the second
                        // finger landed; a spacing of 300 px now gives a scale of 1.5. The
                        // startSpacing > 0 check avoids dividing by zero when both fingers landed
                        // on one point.
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // lastX and lastY still hold the position from before the pinch, so applying
                    // the delta here would jump the view.
                    if (!resumeDrag) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    resumeDrag = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen drags on from where it is at its next move.
                resumeDrag = true;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float spacing(MotionEvent event) {
        // Distance between the first two pointers. It is only called when at least two pointers
        // are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
