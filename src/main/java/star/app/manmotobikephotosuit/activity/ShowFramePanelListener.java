/*
 * Completes a panel swap on the main screen. When the color panel's closing animation ends, it
 * hides that panel, makes the frame panel visible and plays grow_from_top on it.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import star.app.manmotobikephotosuit.R;

class ShowFramePanelListener implements Animation.AnimationListener {
    final MainActivity activity;

    ShowFramePanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.colorPanel.setVisibility(View.GONE);
        // The frame panel is made visible before its animation starts; a panel that is still GONE
        // would not be drawn while it animates.
        this.activity.framePanel.setVisibility(View.VISIBLE);
        Animation inAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.grow_from_top);
        this.activity.framePanel.startAnimation(inAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
