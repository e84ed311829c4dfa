/*
 * Hide-only PanelAnimListener for the editor's effectPanel; no other panel is shown afterwards.
 */
package star.app.manmotobikephotosuit.activity;

/**
 * Hides the effect panel after its out-animation.
 */
class HideEffectPanelListener extends PanelAnimListener {
    HideEffectPanelListener(PhotoEditorActivity activity) {
        super(activity, activity.effectPanel);
    }
}
