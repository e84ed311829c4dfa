package star.app.manmotobikephotosuit.activity;

/**
 * Hides the sticker panel after its out-animation.
 */
class HideStickerPanelListener2 extends PanelAnimListener {
    HideStickerPanelListener2(PhotoEditorActivity activity) {
        super(activity, activity.stickerPanel);
    }
}
