/*
 * PanelAnimListener preset that sets colorPanel to GONE once its out-animation ends, showing
 * nothing else.
 */
package star.app.manmotobikephotosuit.activity;

/**
 * Hides colorPanel after its out-animation.
 */
class HideColorPanelListener extends PanelAnimListener {
    HideColorPanelListener(MainActivity activity) {
        super(activity, activity.colorPanel);
    }
}
