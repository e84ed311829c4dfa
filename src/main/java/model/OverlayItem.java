/*
 * Two drawable ids: thumbnail feeds FrameAdapter, and image is what BackgroundItemClickListener
 * sets as the background.
 */
package model;

/**
 * A list entry of the suit editor: the thumbnail shown in the list and the drawable it applies.
 */
public class OverlayItem {
    public final int thumbnail;
    public final int image;

    public OverlayItem(int thumbnail, int image) {
        this.thumbnail = thumbnail;
        this.image = image;
    }
}
