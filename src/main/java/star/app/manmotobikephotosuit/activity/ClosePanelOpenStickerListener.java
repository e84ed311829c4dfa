/*
 * PanelAnimListener preset for colorPanel's out-animation; adjustPanel appears, growing from the
 * top, only after colorPanel has animated out.
 */
package star.app.manmotobikephotosuit.activity;

import star.app.manmotobikephotosuit.R;

/**
 * Hides colorPanel after its out-animation and shows adjustPanel.
 */
class ClosePanelOpenStickerListener extends PanelAnimListener {
    ClosePanelOpenStickerListener(MainActivity activity) {
        super(activity, activity.colorPanel, activity.adjustPanel, R.anim.grow_from_top);
    }
}
