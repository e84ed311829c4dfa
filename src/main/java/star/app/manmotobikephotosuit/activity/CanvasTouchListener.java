/*
 * Hides the frame, colour and adjust panels on the main screen as soon as a finger lands on the
 * canvas.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the canvas closes whichever panel is open.
 */
class CanvasTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    CanvasTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so the panels are hidden once per gesture rather than on every
        // move.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.activity.framePanel.setVisibility(View.GONE);
            this.activity.colorPanel.setVisibility(View.GONE);
            this.activity.adjustPanel.setVisibility(View.GONE);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
