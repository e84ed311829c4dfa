/*
 * Turns off edit mode on the photo editor's current sticker when a click reaches the canvas.
 */
package star.app.manmotobikephotosuit.activity;

import android.view.View;

/**
 * A tap on the canvas, off every sticker, takes the selected sticker out of edit mode.
 */
class CanvasClickListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    CanvasClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The selection is null before any sticker is touched and after the selected sticker is
        // deleted.
        if (activity.selectedSticker != null) {
            activity.selectedSticker.setInEdit(false);
        }
    }
}
