/*
 * PanelAnimListener preset that, after adjustPanel's out-animation ends, makes framePanel visible
 * with the grow_from_top animation.
 */
package star.app.manmotobikephotosuit.activity;

import star.app.manmotobikephotosuit.R;

/**
 * Hides adjustPanel after its out-animation and shows framePanel.
 */
class HideStickerPanelAnimListener extends PanelAnimListener {
    HideStickerPanelAnimListener(MainActivity activity) {
        super(activity, activity.adjustPanel, activity.framePanel, R.anim.grow_from_top);
    }
}
