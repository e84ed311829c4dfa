/*
 * PanelAnimListener preset: when framePanel's out-animation finishes, adjustPanel is made visible
 * and grows in from the top.
 */
package star.app.manmotobikephotosuit.activity;

import star.app.manmotobikephotosuit.R;

/**
 * Hides framePanel after its out-animation and shows adjustPanel.
 */
class ClosePanelOpenFrameListener extends PanelAnimListener {
    ClosePanelOpenFrameListener(MainActivity activity) {
        super(activity, activity.framePanel, activity.adjustPanel, R.anim.grow_from_top);
    }
}
