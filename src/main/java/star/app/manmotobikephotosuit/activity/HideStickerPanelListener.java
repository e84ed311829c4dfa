/*
 * Hide-only PanelAnimListener for the editor's stickerPanel, run when that panel's out-animation
 * finishes.
 */
package star.app.manmotobikephotosuit.activity;

/**
 * Hides the sticker panel after its out-animation.
 */
class HideStickerPanelListener extends PanelAnimListener {
    HideStickerPanelListener(PhotoEditorActivity activity) {
        super(activity, activity.stickerPanel);
    }
}
