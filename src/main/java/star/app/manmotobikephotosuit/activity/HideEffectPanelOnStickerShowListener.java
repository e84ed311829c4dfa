/*
 * PanelAnimListener preset for the editor: stickerPanel becomes visible and slides up only after
 * effectPanel's out-animation has ended.
 */
package star.app.manmotobikephotosuit.activity;

import star.app.manmotobikephotosuit.R;

/**
 * Hides the effect panel after its out-animation and shows the sticker panel.
 */
class HideEffectPanelOnStickerShowListener extends PanelAnimListener {
    HideEffectPanelOnStickerShowListener(PhotoEditorActivity activity) {
        super(activity, activity.effectPanel, activity.stickerPanel, R.anim.slide_up);
    }
}
