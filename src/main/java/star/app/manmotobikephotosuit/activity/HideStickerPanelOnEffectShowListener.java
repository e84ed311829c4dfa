/*
 * PanelAnimListener preset for the editor: once stickerPanel's out-animation ends, effectPanel is
 * made visible and slides up.
 */
package star.app.manmotobikephotosuit.activity;

import star.app.manmotobikephotosuit.R;

/**
 * Hides the sticker panel after its out-animation and shows the effect panel.
 */
class HideStickerPanelOnEffectShowListener extends PanelAnimListener {
    HideStickerPanelOnEffectShowListener(PhotoEditorActivity activity) {
        super(activity, activity.stickerPanel, activity.effectPanel, R.anim.slide_up);
    }
}
