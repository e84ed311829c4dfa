/*
 * Maps animation progress through a quadratic ease-out curve.
 */
package util;

import android.view.animation.Interpolator;

/**
 * Eases the panel animations out: fast at the start, slowing to the end.
 */
public class PanelInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // Example: 0.5 gives 1 − 0.25 = 0.75. The ends stay at 0 and 1.
        return 1f - (1f - input) * (1f - input);
    }
}
