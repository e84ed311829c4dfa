/*
 * One instance per sticker, bound to that StickerView, linking its delete and select events to the
 * editor's stickerContainer, stickerViews list and selection.
 */
package star.app.manmotobikephotosuit.activity;

import star.app.manmotobikephotosuit.view.StickerView;

/**
 * A sticker's delete handle removes it from the canvas; touching a sticker selects it.
 */
class StickerOperationListener implements StickerView.OperationListener {
    final PhotoEditorActivity activity;
    final StickerView sticker;

    StickerOperationListener(PhotoEditorActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onDeleteClick() {
        // Removed from both the container and stickerViews so the list matches what is on screen.
        activity.stickerContainer.removeView(sticker);
        activity.stickerViews.remove(sticker);
        // The selection is cleared only when it is this sticker, so CanvasClickListener never acts
        // on a removed view.
        if (activity.selectedSticker == sticker) {
            activity.selectedSticker = null;
        }
    }

    @Override
    public void onEdit(StickerView stickerView) {
        activity.setSelectedSticker(stickerView);
    }
}
