/*
 * Hide-only PanelAnimListener: framePanel is set to GONE when its out-animation ends.
 */
package star.app.manmotobikephotosuit.activity;

/**
 * Hides framePanel after its out-animation.
 */
class HideFramePanelAnimListener extends PanelAnimListener {
    HideFramePanelAnimListener(MainActivity activity) {
        super(activity, activity.framePanel);
    }
}
