/*
 * PanelAnimListener preset to attach to adjustPanel's out-animation, so colorPanel appears only
 * after that animation has ended.
 */
package star.app.manmotobikephotosuit.activity;

import star.app.manmotobikephotosuit.R;

/**
 * Hides adjustPanel after its out-animation and shows colorPanel.
 */
class CloseAdjustOpenColorListener extends PanelAnimListener {
    CloseAdjustOpenColorListener(MainActivity activity) {
        super(activity, activity.adjustPanel, activity.colorPanel, R.anim.grow_from_top);
    }
}
