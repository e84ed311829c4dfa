/*
 * PanelAnimListener preset for framePanel's out-animation; colorPanel becomes visible only when
 * that animation ends, using grow_from_top.
 */
package star.app.manmotobikephotosuit.activity;

import star.app.manmotobikephotosuit.R;

/**
 * Hides framePanel after its out-animation and shows colorPanel.
 */
class CloseFrameOpenColorListener extends PanelAnimListener {
    CloseFrameOpenColorListener(MainActivity activity) {
        super(activity, activity.framePanel, activity.colorPanel, R.anim.grow_from_top);
    }
}
