/*
 * Shared base for the panel-switch listeners: each subclass chooses only the panel to hide, an
 * optional panel to show and that panel's in-animation resource. Attached to an out-animation, it
 * holds back the visibility change until the animation ends, so the panel stays on screen while it
 * animates.
 */
package star.app.manmotobikephotosuit.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Runs after a panel's out-animation: it hides that panel and, when there is one, shows the next
 * panel with the given in-animation.
 */
class PanelAnimListener implements Animation.AnimationListener {
    private final Context context;
    private final View hide;
    private final View show;
    private final int inAnimation;

    PanelAnimListener(Context context, View hide, View show, int inAnimation) {
        this.context = context;
        this.hide = hide;
        this.show = show;
        this.inAnimation = inAnimation;
    }

    /**
     * Hide-only form: show is null, so the in-animation id 0 is never loaded.
     */
    PanelAnimListener(Context context, View hide) {
        this(context, hide, null, 0);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden only now, since GONE set earlier would stop the out-animation from being drawn.
        hide.setVisibility(View.GONE);
        if (show != null) {
            // Made visible before startAnimation so the in-animation runs on a drawn view.
            show.setVisibility(View.VISIBLE);
            show.startAnimation(AnimationUtils.loadAnimation(context, inAnimation));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
