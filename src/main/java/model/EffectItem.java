/*
 * An immutable wrapper for one effect's drawable id.
 */
package model;

/**
 * A list entry of the effect list: its thumbnail drawable.
 */
public class EffectItem {
    public final int thumbnail;

    public EffectItem(int thumbnail) {
        this.thumbnail = thumbnail;
    }
}
