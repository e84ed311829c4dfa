/*
 * Hide-only PanelAnimListener: adjustPanel becomes GONE when its out-animation ends, and no panel
 * is shown.
 */
package star.app.manmotobikephotosuit.activity;

/**
 * Hides adjustPanel after its out-animation.
 */
class ShowStickerPanelListener extends PanelAnimListener {
    ShowStickerPanelListener(MainActivity activity) {
        super(activity, activity.adjustPanel);
    }
}
